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
