/*
 * Replacement for the ad library's parcel format (not served): reads what ParcelWriter wrote. A
 * header read by readHeader is the field's id; each read takes the value's size first and leaves
 * the parcel at the field's end.
 */
package safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelReader {
    private ParcelReader() {
    }

    /** Checks the object header and returns where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        if (parcel.readInt() != ParcelWriter.OBJECT_MARKER) {
            throw new BadParcelableException("not an object header");
        }
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        if (length < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("object runs past the parcel's end: " + end + " > " + parcel.dataSize());
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        boolean value = parcel.readInt() != 0;
        parcel.setDataPosition(end);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static float readFloat(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        float value = parcel.readFloat();
        parcel.setDataPosition(end);
        return value;
    }

    /** An empty field reads as null. */
    public static String createString(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        String value = parcel.dataPosition() == end ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        parcel.setDataPosition(fieldEnd(parcel));
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("object ended at " + parcel.dataPosition() + ", expected " + end);
        }
    }

    private static int fieldEnd(Parcel parcel) {
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("field runs past the parcel's end");
        }
        return end;
    }
}
