/*
 * Inserts an icon into styled text as a span over one object-replacement character.
 */
package app.support;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public final class SpanUtils {
    private SpanUtils() {
    }

    /**
     * Appends the span's icon, with a space after it.
     */
    public static void appendImage(SpannableStringBuilder builder, IconSpan span) {
        int start = builder.length();
        builder.append('\uFFFC');
        // Exclusive ends keep the space appended next out of the span.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(' ');
    }
}
