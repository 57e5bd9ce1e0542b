/*
 * Client-side Binder proxy that forwards each invalidation-service call to the object held in
 * remote. Every call writes the interface descriptor first, then its arguments, and transacts with
 * a fixed code. Code 1 registers a name and reads back an int, code 2 attaches a callback, and
 * code 3 sends events one-way. Parcels are obtained per call and recycled in finally blocks, so
 * they go back to the pool even when transact throws.
 */
package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements MultiInstanceInvalidationService {
    /**
     * Must be set before any call, or each transact fails; asBinder hands it back directly.
     */
    public IBinder remote;

    // Binder transaction 2
    @Override
    public final void attachCallback(final MultiInstanceInvalidationCallback callback, final int clientId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeInt(clientId);
            this.remote.transact(2, data, reply, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Binder transaction 1, returns the int from the reply
    @Override
    public final int registerName(final MultiInstanceInvalidationCallback callback, final String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(name);
            this.remote.transact(1, data, reply, 0);
            // readException must come before readInt, because the reply starts with the exception
            // header.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Binder transaction 3, one-way (no reply)
    @Override
    public final void notifyEvents(final int clientId, final String[] events) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            data.writeInt(clientId);
            data.writeStringArray(events);
            // FLAG_ONEWAY: the call returns without waiting, so there is no reply parcel and remote
            // failures are never reported here.
            this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
