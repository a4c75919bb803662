/*
 * Checks that SignalParams survives a parcel round trip byte for byte. Its reader must skip a
 * field number it does not know while still reading the fields around it. A parcel cut short must
 * be refused.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalParamsTest {
    /**
     * Rewinds to position 0 after writing, so the parcel can be read back or marshalled from its
     * start.
     */
    private static Parcel written(SignalParams params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void everyFieldSurvivesAParcel() {
        SignalParams read = SignalParams.CREATOR.createFromParcel(
                written(new SignalParams(true, false, "tok", true, 1.5f, 7, false, true, true)));
        Parcel again = written(read);
        Parcel original = written(new SignalParams(true, false, "tok", true, 1.5f, 7, false, true, true));
        // Writing the read-back object again must give the same bytes as writing a fresh one, so
        // no field is lost or changed along the way.
        assertTrue(java.util.Arrays.equals(original.marshall(), again.marshall()));
        assertEquals(1.5f, read.scale, 0f);
        assertEquals(7, read.mode);
        assertTrue(read.isAuto && read.isLocked && read.isDebug && read.isEnabled);
    }

    @Test
    public void thePublicConstructorsValuesSurviveAParcel() {
        SignalParams params = SignalParams.CREATOR.createFromParcel(written(new SignalParams(true, false, true, 2.5f, 4, false, false, false)));
        assertEquals(2.5f, params.scale, 0f);
        assertEquals(4, params.mode);
        assertTrue(params.isAuto);
    }

    @Test
    public void anUnknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Built by hand with the writer. As the asserts show, field 7 carries mode and field 10
        // carries isDebug, while field 42 has no reader and must be passed over.
        int header = safeparcel.ParcelWriter.beginObjectHeader(parcel);
        safeparcel.ParcelWriter.writeInt(parcel, 7, 4);
        safeparcel.ParcelWriter.writeString(parcel, 42, "from a newer writer", true);
        safeparcel.ParcelWriter.writeBoolean(parcel, 10, true);
        safeparcel.ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        SignalParams read = SignalParams.CREATOR.createFromParcel(parcel);
        assertEquals(4, read.mode);
        assertTrue(read.isDebug);
    }

    @Test
    public void aTruncatedParcelIsRefused() {
        Parcel cut = written(new SignalParams(true, true, "tok", true, 2f, 3, true, true, true));
        // Drops the last 8 bytes, so the data ends 8 bytes before what was written.
        cut.setDataSize(cut.dataSize() - 8);
        cut.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> SignalParams.CREATOR.createFromParcel(cut));
    }
}
