package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesPiecesTest {
    @Test
    public void parcelableMessengerComesBackEqualFromAParcel() {
        Binder binder = new Binder();
        ParcelableMessenger messenger = new ParcelableMessenger(binder);
        Parcel parcel = Parcel.obtain();
        try {
            messenger.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            ParcelableMessenger read = ParcelableMessenger.CREATOR.createFromParcel(parcel);
            assertEquals(messenger, read);
            assertEquals(binder.hashCode(), read.hashCode());
        } finally {
            parcel.recycle();
        }
        assertNotEquals(new ParcelableMessenger(new Binder()), messenger);
        assertNotEquals(messenger, binder);
    }

    @Test
    public void parcelableListsKeepsItsStringsAndItemsInOrderThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        Parcel copy = Parcel.obtain();
        try {
            parcel.writeStringList(java.util.Arrays.asList("first", "second"));
            parcel.writeTypedList(java.util.Arrays.asList(new TypedItem(1, "add"), new TypedItem(3, null)));
            parcel.setDataPosition(0);
            ParcelableLists.CREATOR.createFromParcel(parcel).writeToParcel(copy, 0);
            copy.setDataPosition(0);
            ParcelableLists read = ParcelableLists.CREATOR.createFromParcel(copy);
            assertEquals(java.util.Arrays.asList("first", "second"), read.stringList);
            TypedItem second = (TypedItem) read.itemList.get(1);
            assertEquals(2, read.itemList.size());
            assertEquals("add", ((TypedItem) read.itemList.get(0)).name);
            assertEquals(3, second.type);
            assertEquals(null, second.name);
            assertEquals(2, ParcelableLists.CREATOR.newArray(2).length);
        } finally {
            parcel.recycle();
            copy.recycle();
        }
    }

    @Test
    public void statusPendingResultFailsWithTheStatusItWasGiven() {
        StatusPendingResult result = new StatusPendingResult(Status.RESULT_CANCELED);
        result.forceFailureUnlessReady(Status.RESULT_INTERNAL_ERROR);
        List<Result> delivered = new ArrayList<>();
        result.setResultCallback(delivered::add);
        ShadowLooper.idleMainLooper();
        assertEquals(1, delivered.size());
        assertSame(Status.RESULT_CANCELED, delivered.get(0));
    }
}
