package app.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of a binder interface whose calls all go as one transaction.
 */
public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String interfaceDescriptor;
    private final int transactionId;

    protected BinderProxy(IBinder remote, String interfaceDescriptor, int transactionId) {
        this.remote = remote;
        this.interfaceDescriptor = interfaceDescriptor;
        this.transactionId = transactionId;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * A parcel for the call's arguments, with the interface token already written.
     */
    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.interfaceDescriptor);
        return data;
    }

    /**
     * Sends the transaction and waits for the reply; an exception the service wrote into the reply
     * is thrown here. Both parcels are recycled.
     */
    protected final void sendTransaction(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(this.transactionId, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
