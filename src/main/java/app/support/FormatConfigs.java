/*
 * The locale used for formatting, read once when this class first loads.
 */
package app.support;

import java.util.Locale;

public final class FormatConfigs {
    public static final FormatConfig DEFAULT = new FormatConfig(Locale.getDefault());

    private FormatConfigs() {
    }
}
