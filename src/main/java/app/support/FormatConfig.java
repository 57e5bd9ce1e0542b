package app.support;

import java.util.Locale;

/**
 * How values are written out for the user: in which locale.
 */
public final class FormatConfig {
    public final Locale locale;

    public FormatConfig(Locale locale) {
        this.locale = locale;
    }
}
