/*
 * Makes java.time formatters from patterns; an invalid pattern throws IllegalArgumentException.
 */
package app.support;

import java.time.format.DateTimeFormatter;

public final class Formatters {
    private Formatters() {
    }

    public static DateTimeFormatter forPattern(String pattern) {
        return DateTimeFormatter.ofPattern(pattern);
    }
}
