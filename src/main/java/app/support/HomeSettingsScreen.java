/*
 * Builds the Home settings page: a sub-screen under the parent with three switches backed by the
 * launcher's preferences, then the shortcuts page nested inside it. The shortcuts screen is made
 * once in the constructor. It is both the only child this screen reports and what createScreen
 * builds into the page.
 */
package app.support;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

import java.util.Collections;
import java.util.List;

/** The Home screen: the switches of what the home screen shows, and its shortcuts page. */
public final class HomeSettingsScreen extends SettingsScreen {
    public final LauncherContext launcher;
    public final ShortcutsSettingsScreen shortcuts;

    /**
     * The extra arguments are accepted and not kept.
     */
    public HomeSettingsScreen(IInstalledAppStore appStore, LauncherContext launcher, Object... others) {
        super(appStore, "KEY_SCREEN_HOME");
        this.launcher = launcher;
        this.shortcuts = new ShortcutsSettingsScreen(appStore);
    }

    @Override
    public List getChildren() {
        return Collections.singletonList(this.shortcuts);
    }

    @Override
    public ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        ScreenBuilder screen = PreferenceItems.subScreen(parent, this.key, R.string.pref_home, R.drawable.ic_ip_act_home);
        // Reads the launcher's preferences each time the provider is asked, not once here.
        PreferencesProvider preferences = () -> this.launcher.preferences;
        // The clock defaults to shown, while the calendar and battery default to hidden.
        PreferenceItems.addSwitch(screen, "KEY_SHOW_CLOCK", R.string.pref_show_clock,
                new BooleanPreference(preferences, "dralalio.launcher.key.SHOW_CLOCK", true), new SettingToggleHandler(this.launcher, 2));
        PreferenceItems.addSwitch(screen, "KEY_SHOW_CALENDAR", R.string.pref_show_calendar,
                new BooleanPreference(preferences, "dralalio.launcher.key.SHOW_CALENDAR", false), new SettingToggleHandler(this.launcher, 3));
        PreferenceItems.addSwitch(screen, "KEY_SHOW_BATTERY", R.string.pref_show_battery,
                new BooleanPreference(preferences, "dralalio.launcher.key.SHOW_BATTERY", false), new SettingToggleHandler(this.launcher, 8));
        // Nests the shortcuts page in this screen, after the three switches and before finish
        // returns the model.
        this.shortcuts.createScreen(activity, screen);
        return PreferenceItems.finish(screen);
    }
}
