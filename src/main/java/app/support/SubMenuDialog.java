package app.support;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * A submenu shown as a dialog list by OverflowMenuPresenter: a row click performs its item, Menu
 * or Back pressed and released closes the whole menu, other keys are tried as shortcuts, and the
 * dialog goes away when its menu closes.
 */
public final class SubMenuDialog implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, MenuPresenter.Callback {
    public MenuBuilder subMenu;
    public OverflowMenuPresenter presenter;
    public AlertDialog dialog;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            Window window = this.dialog.getWindow();
            KeyEvent.DispatcherState state = window == null ? null : window.getDecorView().getKeyDispatcherState();
            if (state != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                    return true;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event)) {
                    this.subMenu.close(true);
                    dialog.dismiss();
                    return true;
                }
            }
        }
        return this.subMenu.performShortcut(keyCode, event, 0);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.subMenu.performItemAction(this.presenter.adapter.getItem(which), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.presenter.onCloseMenu(this.subMenu, true);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (allMenusAreClosing || menu == this.subMenu) {
            this.dialog.dismiss();
        }
    }

    /** A submenu opened from this dialog shows its own dialog; nothing further is told. */
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        return false;
    }
}
