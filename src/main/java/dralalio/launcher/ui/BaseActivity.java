package dralalio.launcher.ui;

import android.view.ViewGroup;

import app.support.ActivityState2;
import app.support.BackPressHandler;
import app.support.HostActivity;
import app.support.MenuItemData;

/**
 * The launcher's activities: they give their state and root view, and act on picked entries.
 */
public abstract class BaseActivity extends HostActivity {
    public abstract ActivityState2 Rdkvln4QNy80BEZHEggxmJvXN();

    /**
     * The root of the activity's layout.
     */
    public abstract ViewGroup TCTbV6JEPOB();

    /**
     * Opens an entry that the user picked.
     */
    public abstract void Vk6x23K7aeaGuTw(MenuItemData menuItemData);

    @Override
    public void onBackPressed() {
        if (this instanceof BackPressHandler && ((BackPressHandler) this).RcpBfk6hNN3uSUX6sf()) {
            return;
        }
        super.onBackPressed();
    }
}
