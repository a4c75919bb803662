package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface. It must use the same descriptor as the matching BinderStub.
 */
public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Sends the request to the remote binder and returns the reply, rethrowing any
     * exception the remote side wrote. The request parcel is always recycled.
     *
     * @param actionId 事务代码
     * @param request  接口要调用的函数的输入参数列表
     */
    protected final Parcel transactAndRead(int actionId, Parcel request)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(actionId, request, reply, 0);
            // Turns an exception the service wrote into the reply back into a thrown exception
            // here.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        // On success the caller owns the returned reply and must recycle it.
        return reply;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token goes first because the stub's enforceInterface reads and checks it before any
        // arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
