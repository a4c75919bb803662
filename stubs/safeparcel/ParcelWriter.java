/*
 * Replacement for the ad library's parcel format (not served). An object is an int marker and an
 * int length, then its fields; each field is its int id, the int size of its value, then the
 * value. finishObjectHeader fills in the length once the fields are written.
 */
package safeparcel;

import android.os.Parcel;

public final class ParcelWriter {
    static final int OBJECT_MARKER = 0x53504f42;

    private ParcelWriter() {
    }

    /** Writes the object header and returns where its fields start. */
    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(OBJECT_MARKER);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        patchSize(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        patchSize(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value);
        patchSize(parcel, start);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        int start = beginField(parcel, id);
        parcel.writeFloat(value);
        patchSize(parcel, start);
    }

    /** A null value is written as an empty field when writeNull is set, and left out otherwise. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = beginField(parcel, id);
        if (value != null) {
            parcel.writeString(value);
        }
        patchSize(parcel, start);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of what follows start into the int just before it. */
    private static void patchSize(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
