/*
 * Replacement for the ad library's parcel format (not served): the base of objects written field
 * by field with ParcelWriter and read back with ParcelReader.
 */
package safeparcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
