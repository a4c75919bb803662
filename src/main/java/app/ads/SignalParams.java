/*
 * Carries nine values for signal collection and writes them to a Parcel as safeparcel fields with
 * ids 2 to 10. SignalParamsCreator reads those fields back into a new instance.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignalParams extends safeparcel.ParcelableBase {
    /**
     * Used by Android to rebuild instances; its field ids must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<SignalParams> CREATOR = new SignalParamsCreator();
    public final boolean isEnabled;
    public final boolean isSecure;
    private final String token;
    public final boolean isAuto;
    public final float scale;
    public final int mode;
    public final boolean isHidden;
    public final boolean isLocked;
    public final boolean isDebug;

    /**
     * Public entry point: the token is always null, and the third argument is stored in isAuto.
     */
    public SignalParams(boolean isEnabled, boolean isSecure, boolean tokenFlag, float scaleValue, int modeValue, boolean isHidden, boolean isLocked, boolean isDebug) {
        this(isEnabled, isSecure, null, tokenFlag, scaleValue, modeValue, isHidden, isLocked, isDebug);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 to 10 are the wire format shared with the creator. Changing or reusing one
        // breaks reading of parcels that use the current numbering.
        int header = safeparcel.ParcelWriter.beginObjectHeader(parcel);
        safeparcel.ParcelWriter.writeBoolean(parcel, 2, this.isEnabled);
        safeparcel.ParcelWriter.writeBoolean(parcel, 3, this.isSecure);
        safeparcel.ParcelWriter.writeString(parcel, 4, this.token, false);
        safeparcel.ParcelWriter.writeBoolean(parcel, 5, this.isAuto);
        safeparcel.ParcelWriter.writeFloat(parcel, 6, this.scale);
        safeparcel.ParcelWriter.writeInt(parcel, 7, this.mode);
        safeparcel.ParcelWriter.writeBoolean(parcel, 8, this.isHidden);
        safeparcel.ParcelWriter.writeBoolean(parcel, 9, this.isLocked);
        safeparcel.ParcelWriter.writeBoolean(parcel, 10, this.isDebug);
        safeparcel.ParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Package-private, so only code in app.ads, such as the creator, can set the token.
     */
    SignalParams(boolean isEnabled, boolean isSecure, String token, boolean isAuto, float scale, int mode, boolean isHidden, boolean isLocked, boolean isDebug) {
        this.isEnabled = isEnabled;
        this.isSecure = isSecure;
        this.token = token;
        this.isAuto = isAuto;
        this.scale = scale;
        this.mode = mode;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isDebug = isDebug;
    }
}
