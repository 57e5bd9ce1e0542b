package dralalio.launcher.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;

import app.support.ActivityState2;
import app.support.BackPressHandler;
import app.support.HostActivity;
import app.support.LifecycleTask;
import app.support.MenuItemData;

import dralalio.launcher.core.LauncherApplication;

/**
 * The launcher's activities: they give their state and root view, and act on picked entries. Each
 * has a coroutine scope for as long as it lives, and shows the app store's messages when resumed.
 */
public abstract class BaseActivity extends HostActivity {
    public final LifecycleTask lifecycleScope = new LifecycleTask((LifecycleRegistry) getLifecycle());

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleScope.register();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((LauncherApplication) getApplication()).billing.showInAppMessages(this);
    }

    @Override
    public void onBackPressed() {
        if (this instanceof BackPressHandler && ((BackPressHandler) this).RcpBfk6hNN3uSUX6sf()) {
            return;
        }
        super.onBackPressed();
    }
}
