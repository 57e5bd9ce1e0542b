package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

/**
 * Lists a menu model through an adapter and opens each submenu in its own dialog with a nested
 * presenter.
 */
public final class OverflowMenuPresenter implements AdapterView.OnItemClickListener, MenuPresenterContract {

    public MenuModel menu;
    public LayoutInflater inflater;
    public ExpandedMenuView menuView;
    public Context context;
    public OverflowMenuAdapter adapter;
    public MenuPresenterCallback callback;

    public OverflowMenuPresenter(final ContextWrapper context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void setCallback(final MenuPresenterCallback callback) {
        throw null;
    }

    @Override
    public final boolean expandItemActionView(final MenuItemModel item) {
        return false;
    }

    @Override
    public final void initForMenu(final Context context, final MenuModel menu) {
        if (this.context != null) {
            this.context = context;

            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }

        this.menu = menu;
        // The adapter is created lazily, so it is refreshed only once it exists.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void updateMenuView() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean collapseItemActionView(final MenuItemModel item) {
        return false;
    }

    @Override
    public final void onCloseMenu(final MenuModel menu, final boolean allMenusAreClosing) {
        if (this.callback != null) {
            this.callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean onSubMenuSelected(final SubMenuModel subMenu) {
        // A submenu with no visible items opens no dialog and reports that it was not handled.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        SubMenuDialog subMenuPopup = new SubMenuDialog();
        subMenuPopup.subMenu = subMenu;
        DialogBuilder builder = new DialogBuilder(subMenu.context);

        OverflowMenuPresenter presenter = new OverflowMenuPresenter(builder.params.context);

        subMenuPopup.presenter = presenter;
        // The dialog is the nested presenter's callback, so close events from the submenu reach
        // the dialog.
        presenter.callback = subMenuPopup;
        subMenu.addMenuPresenter(subMenuPopup.presenter, subMenu.context);

        // addMenuPresenter may already have created the adapter; it is reused then.
        if (subMenuPopup.presenter.adapter == null) {
            subMenuPopup.presenter.adapter = new OverflowMenuAdapter(subMenuPopup.presenter);
        }

        builder.params.adapter = subMenuPopup.presenter.adapter;
        builder.params.onClickListener = subMenuPopup;

        final View anchorView = subMenu.headerView;
        // A custom header view replaces the icon and title.
        if (anchorView != null) {
            builder.params.customTitleView = anchorView;
        } else {
            builder.params.icon = subMenu.headerIcon;
            builder.params.title = subMenu.headerTitle;
        }

        builder.params.onKeyListener = subMenuPopup;
        subMenuPopup.dialog = builder.create();
        subMenuPopup.dialog.setOnDismissListener(subMenuPopup);

        // Window attributes are changed after create() but before show(), so the attached-dialog
        // type and input-method flag apply when the window is added.
        final WindowManager.LayoutParams lp = subMenuPopup.dialog.getWindow().getAttributes();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        subMenuPopup.dialog.show();

        // The outer callback is told only after the dialog is showing.
        if (this.callback != null) {
            this.callback.onOpenSubMenu(subMenu);
        }

        return true;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        this.menu.performItemAction(this.adapter.getItem(position), this, 0);
    }

}
