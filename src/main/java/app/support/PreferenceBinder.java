package app.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

public final class PreferenceBinder {
    private PreferenceBinder() {
    }

    /**
     * Waits for the given milliseconds in the suspend function whose continuation is given: the
     * suspension marker, or Unit when there is nothing to wait.
     */
    public static Object awaitValue(long millis, Object continuation) {
        return DelayKt.delay(millis, (Continuation) continuation);
    }
}
