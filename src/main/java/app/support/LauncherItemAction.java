package app.support;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Kind 0 opens the system's choice of the home app; kind 1 opens the changelog page, when its address is set. */
public final class LauncherItemAction implements Executable {
    public final AdvancedSettingsScreen screen;
    public final int kind;

    public LauncherItemAction(AdvancedSettingsScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object activity) {
        Context context = (Context) activity;
        if (this.kind == 0) {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } else {
            ((InfoSection) this.screen.linksSection).legalLinks.open(context, "changelog");
        }
        return UnitValue.INSTANCE;
    }
}
