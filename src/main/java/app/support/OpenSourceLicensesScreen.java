/*
 * Builds a settings sub-screen that lists one item for each open-source library, read from two
 * string-array resources. Each item takes the library's name as its title and the licence as its
 * summary.
 */
package app.support;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

/** The open-source licences: each library the launcher uses, with its licence. */
public final class OpenSourceLicensesScreen extends SettingsScreen {
    public OpenSourceLicensesScreen(IInstalledAppStore appStore, String key) {
        super(appStore, key);
    }

    @Override
    public ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        ScreenBuilder screen = PreferenceItems.subScreen(parent, this.key, R.string.pref_licenses, R.drawable.ic_ip_act_file);
        String[] libraries = this.context.getResources().getStringArray(R.array.open_source_libraries);
        String[] licences = this.context.getResources().getStringArray(R.array.open_source_licenses);
        // The two arrays are paired by index. A shorter licence array throws
        // ArrayIndexOutOfBoundsException, and a longer one leaves its extra entries unshown.
        for (int i = 0; i < libraries.length; i++) {
            PreferenceItem library = new PreferenceItem(libraries[i]);
            library.title = libraries[i];
            library.summary = licences[i];
            screen.addItem(library);
        }
        return PreferenceItems.finish(screen);
    }
}
