/*
 * Builds the Support screen as a subscreen of its parent and adds two action rows, each of which
 * casts its host to SettingsActivity to show a dialog.
 */
package app.support;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

/** The Support screen: restoring a membership and contacting support, each in its dialog. */
public final class SupportSettingsScreen extends SettingsScreen {
    /**
     * Only the store reaches the base class, with a fixed screen key; any further arguments are
     * ignored.
     */
    public SupportSettingsScreen(IInstalledAppStore appStore, Object... others) {
        super(appStore, "KEY_SCREEN_SUPPORT");
    }

    @Override
    public ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        ScreenBuilder screen = PreferenceItems.subScreen(parent, this.key, R.string.pref_support, R.drawable.ic_ip_act_help);
        // The rows differ only in key, label and the PurchaseTask number: 9 for restoring, 10 for
        // contacting support.
        PreferenceItems.addAction(screen, "KEY_RESTORE_MEMBERSHIP", R.string.restore_membership,
                host -> ((SettingsActivity) host).showDialog(new PurchaseTask(9)));
        PreferenceItems.addAction(screen, "KEY_CONTACT_SUPPORT", R.string.purchase_failed_button_contact,
                host -> ((SettingsActivity) host).showDialog(new PurchaseTask(10)));
        return PreferenceItems.finish(screen);
    }
}
