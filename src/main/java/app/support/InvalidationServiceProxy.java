package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the binder interface. Transaction codes and the order of written values must
 * match the receiving stub exactly, or the service reads garbage.
 */
public final class InvalidationServiceProxy implements MultiInstanceInvalidationService {
    public IBinder remote;

    // Binder transaction 2
    @Override
    public final void attachCallback(final MultiInstanceInvalidationCallback callback, final int clientId) throws RemoteException {
        // Both parcels are recycled in finally, so they go back to the pool even when transact or
        // readException throws.
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeStrongInterface(callback);
            obtain.writeInt(clientId);
            this.remote.transact(2, obtain, obtain2, 0);
            // Rethrows an exception the service wrote into the reply before any result is read.
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    // Binder transaction 1, returns the int from the reply
    @Override
    public final int registerName(final MultiInstanceInvalidationCallback callback, final String name) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeStrongInterface(callback);
            obtain.writeString(name);
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            // The int is read only after readException, matching the reply layout.
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    // Binder transaction 3, one-way (no reply)
    @Override
    public final void notifyEvents(final int clientId, final String[] events) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(MultiInstanceInvalidationService.DESCRIPTOR);
            obtain.writeInt(clientId);
            obtain.writeStringArray(events);
            // Flag 1 is FLAG_ONEWAY: the call returns without waiting, so there is no reply parcel
            // and remote failures are never reported here.
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
