/*
 * Carries a list of strings and a list of TypedItem objects through a Parcel. The constructor
 * reads them in the same order that writeToParcel writes them, strings first, so both methods must
 * keep that order.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {
    public static final Creator<ParcelableLists> CREATOR = new ParcelableCreator(3);
    
    public final ArrayList stringList;
    
    public final ArrayList itemList;
    
    public ParcelableLists(Parcel parcel) {
        this.stringList = parcel.createStringArrayList();
        this.itemList = parcel.createTypedArrayList(TypedItem.CREATOR);
    }
    
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
    
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.stringList);
        parcel.writeTypedList(this.itemList);
    }
}
