package app.support;

import android.graphics.Rect;
import android.view.View;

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

    /**
     * The view's bounds on the screen.
     */
    public static Rect boundsOf(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
