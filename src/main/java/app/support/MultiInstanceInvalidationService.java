package app.support;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of Room's multi-instance invalidation service: instances of a database in
 * several processes register under the database's name and tell each other which tables changed.
 */
public interface MultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService";

    int registerName(MultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void attachCallback(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;

    void notifyEvents(int clientId, String[] events) throws RemoteException;
}
