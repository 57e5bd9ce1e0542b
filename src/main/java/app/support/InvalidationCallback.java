package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.InvalidationTracker;

/**
 * Takes the tables that another instance of the database changed, as Room's multi-instance
 * invalidation service sends them, and tells this instance's observers.
 */
public final class InvalidationCallback extends AbstractBinderStub implements MultiInstanceInvalidationCallback {
    private final InvalidationTracker tracker;

    public InvalidationCallback(InvalidationTracker tracker) {
        this.tracker = tracker;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public void onInvalidated(String[] tables) {
        this.tracker.notifyObserversByTableNames(tables);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == FIRST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
            onInvalidated(data.createStringArray());
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
