package app.support;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Patterns {
    private Patterns() {
    }

    /**
     * ISO year and month: at least four year digits, a sign past 9999 or below zero, a dash, two
     * month digits.
     */
    public static final Lazy<String> yearMonthPattern = LazyKt.lazy(() -> "uuuu-MM");
}
