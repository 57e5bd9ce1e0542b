/*
 * Sends one interface object to a remote binder: writeRequest gets a data Parcel from the base
 * proxy, writes the payload's binder into it and hands it on as a transaction.
 */
package app.support;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy extends BinderProxy implements RemoteService {
    @Override
    public final void writeRequest(IInterface payload) throws RemoteException {
        Parcel data = obtainData();
        data.writeStrongInterface(payload);
        sendTransaction(data);
    }

    public RemoteProxy(IBinder remote, String interfaceDescriptor, int transactionId) {
        super(remote, interfaceDescriptor, transactionId);
    }
}
