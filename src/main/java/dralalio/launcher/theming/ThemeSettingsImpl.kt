package dralalio.launcher.theming

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.support.ThemeSettings
import java.util.function.Supplier

/**
 * The launcher's theme settings: its night-mode setting, which is AppCompat's default night mode.
 */
class ThemeSettingsImpl(@JvmField val context: Context) : ThemeSettings {
    /** The theme's style; its mode is the night-mode setting, one of AppCompatDelegate's MODE_NIGHT values. */
    val style get() = Style(AppCompatDelegate.getDefaultNightMode())

    /** Whether the launcher is dark now: night mode set, or the system's while the setting follows it. */
    @JvmField
    val nightModeFlag = Supplier {
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }

    class Style(@JvmField val mode: Int)
}
