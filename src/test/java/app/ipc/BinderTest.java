/*
 * Tests the binder stub and proxy pair and the parcel helpers under Robolectric. AdderStub answers
 * two transaction codes: it either reads two ints and replies with their sum, or replies with an
 * exception. AdderProxy writes the operands into a request from newRequestParcel, sends it with
 * transactAndRead, reads one int back and recycles the reply. The tests call the proxy against the
 * stub's own binder and expect a mismatched descriptor to be refused. They also check that values
 * written through ParcelUtils read back in write order.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.RemoteException;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {
    static final String DESCRIPTOR = "app.ipc.Adder";
    static final int ADD = 1;
    static final int FAIL = 2;

    static final class AdderStub extends BinderStub {
        AdderStub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean onTransactExtra(int actionId, Parcel data, Parcel reply, int flags) {
            // Any code other than ADD or FAIL returns false, which marks it as not handled by this
            // stub.
            if (actionId == ADD) {
                // The two ints are read in the order the proxy wrote them, so ADD with 2 and 3
                // gives 5; int addition wraps on overflow.
                int sum = data.readInt() + data.readInt();
                // The no-exception header goes before the result, as the reading side expects a
                // header first.
                reply.writeNoException();
                reply.writeInt(sum);
                return true;
            }
            if (actionId == FAIL) {
                // The first test expects this exception to come out of proxy.call as an
                // IllegalStateException with the same message.
                reply.writeException(new IllegalStateException("refused by the service"));
                return true;
            }
            return false;
        }
    }

    static final class AdderProxy extends BinderProxy {
        AdderProxy(android.os.IBinder remote, String descriptor) {
            super(remote, descriptor);
        }

        int call(int code, int a, int b) throws RemoteException {
            Parcel request = newRequestParcel();
            request.writeInt(a);
            request.writeInt(b);
            // For FAIL this call is expected to throw, so the try below is not entered and this
            // method reads nothing.
            Parcel reply = transactAndRead(code, request);
            try {
                return reply.readInt();
            } finally {
                // Recycled in finally so the reply goes back to the pool even when readInt throws.
                reply.recycle();
            }
        }
    }

    @Test
    public void proxyCallsTheStubThroughItsBinder() throws Exception {
        AdderStub stub = new AdderStub();
        // The proxy reaches the stub through asBinder(), so the call takes the transact path
        // instead of calling the stub's methods directly.
        AdderProxy proxy = new AdderProxy(stub.asBinder(), DESCRIPTOR);

        assertEquals(5, proxy.call(ADD, 2, 3));
        // With the matching descriptor, queryLocalInterface is expected to give back the stub
        // object itself.
        assertSame(stub, stub.queryLocalInterface(DESCRIPTOR));
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> proxy.call(FAIL, 0, 0));
        assertEquals("refused by the service", thrown.getMessage());
    }

    @Test
    public void aWrongInterfaceTokenIsRefused() {
        // The stub serves as the remote binder, but the proxy's descriptor differs from the
        // stub's, and the call is expected to fail with SecurityException.
        AdderProxy proxy = new AdderProxy(new AdderStub(), "app.ipc.Other");
        assertThrows(SecurityException.class, () -> proxy.call(ADD, 1, 1));
    }

    @Test
    public void parcelUtilsWriteAndReadBack() {
        Parcel parcel = Parcel.obtain();
        try {
            ParcelUtils.writeBoolean(parcel, true);
            ParcelUtils.writeBoolean(parcel, false);
            // These raw ints act as presence markers for readParcelable below: 0 reads back as
            // null, and 1 means a Bundle follows.
            parcel.writeInt(0);
            parcel.writeInt(1);
            Bundle bundle = new Bundle();
            bundle.putString("key", "value");
            bundle.writeToParcel(parcel, 0);
            ParcelUtils.writeStrongInterface(parcel, null);
            AdderStub stub = new AdderStub();
            ParcelUtils.writeStrongInterface(parcel, stub);

            // Rewound to 0; every read must follow the exact order of the writes.
            parcel.setDataPosition(0);
            // The booleans are read back as plain ints, so writeBoolean is expected to store
            // nonzero for true and zero for false.
            assertTrue(parcel.readInt() != 0);
            assertFalse(parcel.readInt() != 0);
            assertNull(ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
            assertEquals("value", ParcelUtils.readParcelable(parcel, Bundle.CREATOR).getString("key"));
            // The null interface reads back as a null binder, and the stub is expected back as the
            // very same object.
            assertNull(parcel.readStrongBinder());
            assertSame(stub, parcel.readStrongBinder());
        } finally {
            parcel.recycle();
        }
    }
}
