/*
 * Takes the activity as a Context and opens the system's app-details screen for the launcher's own
 * package, then returns Unit.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system's page of the launcher's app details. */
public final class OpenAppInfoAction implements Executable {
    public final int id;
    public final AdvancedSettingsScreen screen;

    public OpenAppInfoAction(int id, AdvancedSettingsScreen screen) {
        this.id = id;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object activity) {
        // The argument must be a Context, or the cast throws.
        Context context = (Context) activity;
        // Uri.fromParts builds a package-scheme URI with a null fragment, which is the form this
        // settings action reads.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
        return UnitValue.INSTANCE;
    }
}
