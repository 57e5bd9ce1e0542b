/*
 * Builds the Appearance settings screen as a subscreen with two kinds of entries. There is one
 * action per CustomizeHost style, and each opens that style's page. A final action starts
 * ThemesActivity. Only the store and the screen key reach the parent constructor; the other
 * arguments are ignored.
 */
package app.support;

import android.content.Intent;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.themes.ThemesActivity;

/** The Appearance screen: the Anycons icon-style dialog of each style, and the themes screen. */
public final class AppearanceSettingsScreen extends SettingsScreen {
    public AppearanceSettingsScreen(IInstalledAppStore appStore, Object... others) {
        super(appStore, "KEY_SCREEN_APPEARANCE");
    }

    @Override
    public ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        ScreenBuilder screen = PreferenceItems.subScreen(parent, this.key, R.string.pref_appearance,
                R.drawable.ic_ip_act_palette);
        // One CustomizeHost serves every style action, built with the purchase host of the
        // inherited premium repository.
        CustomizeHost icons = new CustomizeHost(activity, ((PremiumRepository) this.premiumRepository).purchaseHost);
        for (int style = 0; style < CustomizeHost.STYLES.length; style++) {
            // The lambda needs an effectively final copy of the loop index, so each action keeps
            // its own page.
            int page = style;
            PreferenceItems.addAction(screen, "KEY_ANYCONS_" + CustomizeHost.STYLES[style], CustomizeHost.TITLES[style],
                    shown -> icons.show(page));
        }
        PreferenceItems.addAction(screen, "KEY_THEMES", R.string.pref_themes,
                shown -> {
                    activity.startActivity(new Intent(activity, ThemesActivity.class));
                    return TaskResult.INSTANCE;
                });
        return PreferenceItems.finish(screen);
    }
}
