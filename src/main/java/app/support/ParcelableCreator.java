/*
 * One creator serves two Parcelable types, switching on id in both methods: 3 builds
 * ParcelableLists from the parcel, and 20 wraps the parcel's strong binder in a
 * ParcelableMessenger.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator whose id, given at construction, picks the Parcelable it reads.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int id;

    public ParcelableCreator(int id) {
        this.id = id;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.id) {
            case 3:
                return new ParcelableLists(parcel);
            case 20:
                return new ParcelableMessenger(parcel.readStrongBinder());
            default:
                // An unknown id fails here, at first use, not at construction.
                throw new IllegalStateException("No Parcelable for id " + this.id);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.id) {
            case 3:
                // Must keep the same id-to-type pairs as createFromParcel, so that arrays match
                // the objects read.
                return new ParcelableLists[size];
            case 20:
                return new ParcelableMessenger[size];
            default:
                throw new IllegalStateException("No Parcelable for id " + this.id);
        }
    }
}
