package app.support;

import android.view.View;
import android.view.ViewGroup;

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
     * The value that resumes a suspend function with the exception.
     */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * Sets the view's padding; a null side keeps its current padding.
     */
    public static void setPadding(View view, Integer top, Integer bottom, Integer start, Integer end) {
        view.setPaddingRelative(start != null ? start : view.getPaddingStart(), top != null ? top : view.getPaddingTop(),
                end != null ? end : view.getPaddingEnd(), bottom != null ? bottom : view.getPaddingBottom());
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
