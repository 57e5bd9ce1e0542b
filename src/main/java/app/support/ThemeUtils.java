/*
 * Resolves the launcher's colours under a night mode that its own setting picks, not the system's,
 * by applying the launcher theme over a context built from a configuration with forced night bits.
 */
package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import dralalio.launcher.R;
import dralalio.launcher.theming.ThemeSettingsImpl;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The colours of the launcher's theme in the night mode that its settings give. */
    public static ThemeColors createColors(ThemeSettings settings) {
        ThemeSettingsImpl theme = (ThemeSettingsImpl) settings;
        // A copy, so the app's live configuration stays unchanged.
        Configuration configuration = new Configuration(theme.context.getResources().getConfiguration());
        // Only the night bits change; a system in night mode with the flag off resolves as
        // NIGHT_NO.
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (theme.nightModeFlag.get() ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        Context themed = new ContextThemeWrapper(theme.context.createConfigurationContext(configuration), R.style.Theme_Launcher);
        return new ThemeColors(AttrResolver.resolveAttr(themed, R.attr.onBackgroundColor, null, 6));
    }
}
