/*
 * Builds the Extra settings sub-screen with two switches. Each switch is stored as a boolean
 * preference that starts false and is paired with a SettingToggleHandler, using code 6 for silent
 * batching and 7 for excluding conversations.
 */
package app.support;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

/** The Extra screen: the switches of the notification batching. */
public final class ExtraSettingsScreen extends SettingsScreen {
    public final LauncherContext launcher;

    public ExtraSettingsScreen(IInstalledAppStore appStore, LauncherContext launcher) {
        super(appStore, "KEY_SCREEN_EXTRA");
        this.launcher = launcher;
    }

    @Override
    public ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        ScreenBuilder screen = PreferenceItems.subScreen(parent, this.key, R.string.pref_extra, R.drawable.ic_ip_act_extra);
        // The lambda reads launcher.preferences on each call rather than once when the screen is
        // built.
        PreferencesProvider preferences = () -> this.launcher.preferences;
        PreferenceItems.addSwitch(screen, "KEY_BATCH_SILENT_NOTIFICATIONS", R.string.pref_batch_silent_notifications,
                new BooleanPreference(preferences, "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false), new SettingToggleHandler(this.launcher, 6));
        PreferenceItems.addSwitch(screen, "KEY_EXCLUDE_CONVERSATIONS", R.string.pref_exclude_conversations,
                new BooleanPreference(preferences, "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", false), new SettingToggleHandler(this.launcher, 7));
        // finish turns the filled builder into the ScreenModel returned to the activity.
        return PreferenceItems.finish(screen);
    }
}
