package dralalio.launcher.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;

import app.support.WindowState;
import app.support.BackPressHandler;
import app.support.HostActivity;
import app.support.ItemViewHolder;
import app.support.LifecycleTask;
import app.support.MenuItemData;

import dralalio.launcher.core.LauncherApplication;

/**
 * The launcher's activities: they give their state and root view, and act on picked entries. Each
 * has a coroutine scope for as long as it lives, and shows the app store's messages when resumed.
 */
public abstract class BaseActivity extends HostActivity {
    public final LifecycleTask lifecycleScope = new LifecycleTask((LifecycleRegistry) getLifecycle());

    /**
     * What puts a selection of the screen's rows into effect (a SelectionHandler).
     */
    public Object selectionHandler;

    public abstract WindowState getWindowState();

    /**
     * The root of the activity's layout.
     */
    public abstract ViewGroup getRootLayout();

    /**
     * Opens an entry that the user picked.
     */
    public abstract void launchMenuItem(MenuItemData menuItemData);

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
        if (this instanceof BackPressHandler && ((BackPressHandler) this).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Hands a tap on the view to the item bound to the row.
     */
    public void registerClickView(ItemViewHolder holder, View view) {
        view.setOnClickListener(clicked -> holder.item.onItemClick(holder.adapter, holder, clicked));
    }

    /**
     * Hands a long press on the view to the item bound to the row.
     */
    public void registerLongClickView(ItemViewHolder holder, View view) {
        view.setOnLongClickListener(clicked -> holder.item.onItemLongClick(holder.adapter, holder, clicked));
    }
}
