/*
 * Binder interface that passes invalidated table names to onInvalidated; DESCRIPTOR builds its
 * token by turning each '$' into '.'.
 */
package app.support;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
	String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] tables) throws RemoteException;
}
