package app.support;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The other side of a measurement event listener, whose calls cross a binder.
 */
public interface EventDelegate {
    void onEvent(long timestamp, Bundle params, String origin, String name) throws RemoteException;
}
