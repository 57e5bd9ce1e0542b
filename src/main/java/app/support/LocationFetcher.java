/*
 * Suspends while the passive provider's last known location is read on the IO dispatcher. It then
 * returns that location, or throws NoLocationException when there is none. fetchLocation is a
 * hand-built state machine: its LocationResultContinuation frame records the step reached in
 * label, so a resumed call goes on after the suspension.
 */
package app.support;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import dralalio.launcher.weather.location.NoLocationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Fetches the last location that the device knows, off the main thread.
 */
public final class LocationFetcher {
    public final Context context;

    public LocationFetcher(Context context) {
        this.context = context;
    }

    public Object fetchLocation(Continuation completion) throws NoLocationException {
        LocationResultContinuation frame;
        // A frame of this type whose label has the sign bit set is being resumed; clearing the bit
        // leaves the step to continue at. Otherwise a fresh frame wraps completion.
        if (completion instanceof LocationResultContinuation && (((LocationResultContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (LocationResultContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LocationResultContinuation(this, completion);
        }
        Object location;
        switch (frame.label) {
            case 0:
                ResultUtils.throwOnFailure(frame.result);
                // label moves to 1 before the call, so a resume after suspension enters case 1,
                // where frame.result holds the location.
                frame.label = 1;
                LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                location = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER), frame);
                if (location == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(frame.result);
                location = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (location == null) {
            throw new NoLocationException();
        }
        return (Location) location;
    }
}
