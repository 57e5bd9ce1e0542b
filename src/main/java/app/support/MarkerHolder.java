package app.support;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class MarkerHolder {
    /**
     * Held by a DeferredImpl while its ContinuationState is claimed.
     */
    public static final EmptyMarker PENDING = new EmptyMarker();

    private MarkerHolder() {
    }

    /**
     * A lazy value; mode counts from 1 in LazyThreadSafetyMode's order (1 synchronized,
     * 2 publication, 3 none).
     */
    public static Lazy<Object> createLazy(int mode, LazyInitializer initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
    }
}
