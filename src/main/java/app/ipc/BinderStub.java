/*
 * Base for a binder service. The constructor registers this object as the local interface for the
 * descriptor. For ordinary call codes, onTransact checks the caller's interface token and then
 * hands the transaction to onTransactExtra, which subclasses override. Codes above
 * LAST_CALL_TRANSACTION go to Binder's own handling first.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    /**
     * Stub构造器
     *
     * @param descriptor 标识接口的描述符字符串
     */
    protected BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int actionId, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        if (actionId > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(actionId, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the parcel's interface token does not
            // match this stub's descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }
        return handled || this.onTransactExtra(actionId, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * 由子类去实现特定业务的处理
     *
     * @param actionId 事务代码
     * @param data     接口要调用的函数的输入参数列表
     * @param reply    要返回到客户端的数据
     * @param flags    对处理的方式标记，0 代表着同步调用
     */
    protected boolean onTransactExtra(int actionId, Parcel data, Parcel reply, int flags) throws RemoteException {
        // By default nothing is handled, so every code that Binder did not handle reports false.
        return false;
    }
}
