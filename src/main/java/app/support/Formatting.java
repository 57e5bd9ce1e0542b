package app.support;

import java.text.NumberFormat;

public final class Formatting {
    private Formatting() {
    }

    /**
     * The value as text in the default format: a number with its locale's digit grouping and
     * decimal sign, anything else as its own text.
     */
    public static String format(Object value) {
        if (value instanceof Number) {
            return NumberFormat.getInstance(FormatConfigs.DEFAULT.locale).format(value);
        }
        return String.valueOf(value);
    }
}
