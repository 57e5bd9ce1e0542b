/*
 * Carries an int type and a name through a Parcel, writing and reading them as an int then a
 * string.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named item of an int-coded type, as ParcelableLists carries it.
 */
public final class TypedItem implements Parcelable {
    public static final Parcelable.Creator<TypedItem> CREATOR = new Parcelable.Creator<TypedItem>() {
        @Override
        public TypedItem createFromParcel(Parcel parcel) {
            // Reads in the same order that writeToParcel writes; swapping either side would
            // misread every parcel.
            return new TypedItem(parcel.readInt(), parcel.readString());
        }

        @Override
        public TypedItem[] newArray(int size) {
            return new TypedItem[size];
        }
    };

    public final int type;
    public final String name;

    public TypedItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeString(this.name);
    }
}
