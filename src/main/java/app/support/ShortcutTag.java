package app.support;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A shortcut's label as search matches it (the normalized_label column).
 */
public final class ShortcutTag {
    public final String text;

    /**
     * Where its words begin, in code points, worked out when first asked for.
     */
    public final Lazy<List<Integer>> values = LazyKt.lazy(() -> {
        List<Integer> starts = new ArrayList<>();
        int[] codePoints = name().codePoints().toArray();
        for (int i = 0; i < codePoints.length; i++) {
            if (codePoints[i] != ' ' && (i == 0 || codePoints[i - 1] == ' ')) {
                starts.add(i);
            }
        }
        return starts;
    });

    public ShortcutTag(String text) {
        this.text = text;
    }

    public String name() {
        return this.text;
    }
}
