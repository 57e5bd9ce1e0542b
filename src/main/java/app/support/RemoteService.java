package app.support;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service that takes one request: an interface object the service can call back.
 */
public interface RemoteService extends IInterface {
    void writeRequest(IInterface payload) throws RemoteException;
}
