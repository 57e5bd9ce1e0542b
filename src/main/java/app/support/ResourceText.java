package app.support;

import android.content.Context;

public final class ResourceText {
    private ResourceText() {
    }

    /**
     * Two parts, each a text or else a string resource, joined by the separator format; the last
     * argument is the callers' mask of defaulted arguments.
     */
    public static CharSequence concat(Context context, int separatorRes, int firstRes, int secondRes, String first,
            String second, int defaults) {
        return context.getString(separatorRes, first != null ? first : context.getString(firstRes),
                second != null ? second : context.getString(secondRes));
    }
}
