package app.support;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

/** The Appearance screen; its rows are added in createScreen. */
public final class AppearanceSettingsScreen extends SettingsScreen {
    public AppearanceSettingsScreen(IInstalledAppStore appStore, Object... others) {
        super(appStore, "KEY_SCREEN_APPEARANCE");
    }

    @Override
    public ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        ScreenBuilder screen = PreferenceItems.subScreen(parent, this.key, R.string.pref_appearance,
                R.drawable.ic_ip_act_palette);
        return PreferenceItems.finish(screen);
    }
}
