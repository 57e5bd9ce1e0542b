package app.support;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendState {
    /**
     * What a suspend function returns when it suspended instead of producing its result.
     */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}
