/*
 * Holds the resume state for LocationFetcher.fetchLocation as a coroutine continuation.
 * invokeSuspend stores the result, sets the sign bit of label while keeping its lower bits, and
 * calls fetchLocation again with itself.
 */
package app.support;

import kotlin.coroutines.Continuation;
import dralalio.launcher.weather.location.NoLocationException;

public final class LocationResultContinuation extends SuspendFrame {
    public int label;
    public Object result;
    public final LocationFetcher this$0;

    public LocationResultContinuation(LocationFetcher fetcher, Continuation completion) {
        super(completion);
        this.this$0 = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) throws NoLocationException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchLocation(this);
    }
}
