package app.ipc;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    static {
        ParcelUtils.class.getClassLoader();
    }

    private ParcelUtils() {
    }

    /**
     * Expects an int presence marker first: 0 means null, any other value means the object
     * follows.
     */
    public static <T extends Parcelable> T readParcelable(final Parcel parcel,
                                                          Parcelable.Creator<T> creator) {
        return (parcel.readInt() == 0) ? null : creator.createFromParcel(parcel);
    }

    /**
     * Writes the given {@code interfaceContainer}'s underlying binder into {@code dest}
     * as a strong reference, or as {@code null} if {@code interfaceContainer} is {@code null}.
     */
    public static void writeStrongInterface(Parcel dest, IInterface interfaceContainer) {
        // A null interface is written as a null binder, so the reader gets null back.
        if (null == interfaceContainer) {
            dest.writeStrongBinder(null);
        } else {
            dest.writeStrongBinder(interfaceContainer.asBinder());
        }
    }

    /**
     * Booleans travel as int 1 or 0, and any non-zero value reads back as true.
     */
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
