package app.support;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Opens the system's backup settings, which Android keeps with its privacy settings. */
public final class OpenBackupAction implements Executable {
    public final int id;
    public final AdvancedSettingsScreen screen;

    public OpenBackupAction(int id, AdvancedSettingsScreen screen) {
        this.id = id;
        this.screen = screen;
    }

    @Override
    public Object invoke(Object activity) {
        ((Context) activity).startActivity(new Intent(Settings.ACTION_PRIVACY_SETTINGS));
        return UnitValue.INSTANCE;
    }
}
