/*
 * Rebuilds a SignalParams from a safeparcel-encoded Parcel. It validates the header to find the
 * end offset, then reads fields by id until that offset. The result is built from whatever values
 * were found.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignalParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = safeparcel.ParcelReader.validateObjectHeader(parcel);
        // Defaults for fields absent from the parcel: a null token, false flags, and zero for
        // scale and mode.
        String token = null;
        boolean isEnabled = false;
        boolean isSecure = false;
        boolean isAuto = false;
        float scale = 0.0F;
        int mode = 0;
        boolean isHidden = false;
        boolean isLocked = false;
        boolean isDebug = false;
        // Fields may appear in any order, and if an id repeats, the later value wins.
        while (parcel.dataPosition() < end) {
            int header = safeparcel.ParcelReader.readHeader(parcel);
            switch (safeparcel.ParcelReader.getFieldId(header)) {
                case 2:
                    isEnabled = safeparcel.ParcelReader.readBoolean(parcel, header);
                    continue;
                case 3:
                    isSecure = safeparcel.ParcelReader.readBoolean(parcel, header);
                    continue;
                case 4:
                    token = safeparcel.ParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    isAuto = safeparcel.ParcelReader.readBoolean(parcel, header);
                    continue;
                case 6:
                    scale = safeparcel.ParcelReader.readFloat(parcel, header);
                    continue;
                case 7:
                    mode = safeparcel.ParcelReader.readInt(parcel, header);
                    continue;
                case 8:
                    isHidden = safeparcel.ParcelReader.readBoolean(parcel, header);
                    continue;
                case 9:
                    isLocked = safeparcel.ParcelReader.readBoolean(parcel, header);
                    continue;
                case 10:
                    isDebug = safeparcel.ParcelReader.readBoolean(parcel, header);
                    continue;
                // Unknown ids are skipped rather than rejected, so extra fields in the parcel
                // don't stop reading.
                default:
                    safeparcel.ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        safeparcel.ParcelReader.ensureAtEnd(parcel, end);
        return new SignalParams(isEnabled, isSecure, token, isAuto, scale, mode, isHidden, isLocked, isDebug);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignalParams[size];
    }
}
