/*
 * Opens the system's uninstall prompt for this app's own package when invoked with a Context.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Asks the system to uninstall the launcher. */
public final class UninstallLauncherAction implements Executable {
    public final int id;
    public final AdvancedSettingsScreen screen;

    public UninstallLauncherAction(int id, AdvancedSettingsScreen screen) {
        this.id = id;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object activity) {
        Context context = (Context) activity;
        // ACTION_DELETE on a package: URI names the app to remove; the system asks the user before
        // removing it.
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", context.getPackageName(), null)));
        return UnitValue.INSTANCE;
    }
}
