package app.support;

import kotlin.ResultKt;

public final class ResultUtils {
    private ResultUtils() {
    }

    /**
     * Throws the exception of a failed result that resumed a suspend function.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
