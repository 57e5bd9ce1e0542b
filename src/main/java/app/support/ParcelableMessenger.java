/*
 * Wraps a binder in a Messenger so it can travel in a Parcel. writeToParcel writes only the
 * binder, and equals and hashCode are both taken from that binder, so two wrappers around one
 * binder compare equal and hash alike.
 */
package app.support;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMessenger implements Parcelable {
  public static final Parcelable.Creator<ParcelableMessenger> CREATOR =
      new ParcelableCreator(20);
  public final Messenger messenger;

  public ParcelableMessenger(IBinder iBinder) {
    this.messenger = new Messenger(iBinder);
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    Messenger messenger = this.messenger;
    messenger.getClass();
    dest.writeStrongBinder(messenger.getBinder());
  }

  @Override
  public final int hashCode() {
    Messenger messenger = this.messenger;
    messenger.getClass();
    return messenger.getBinder().hashCode();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(Object other) {
    // Null gives false, and a non-ParcelableMessenger argument also gives false, through the
    // caught ClassCastException.
    if (other != null) {
      try {
        Messenger messenger = this.messenger;
        messenger.getClass();
        IBinder iBinder = messenger.getBinder();
        Messenger otherMessenger = ((ParcelableMessenger) other).messenger;
        otherMessenger.getClass();
        return iBinder.equals(otherMessenger.getBinder());
      } catch (ClassCastException e) {
        return false;
      }
    }
    return false;
  }
}
