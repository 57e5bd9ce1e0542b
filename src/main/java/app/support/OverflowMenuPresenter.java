/*
 * Presents an appcompat MenuBuilder as an expanded list. getMenuView inflates the list once and
 * attaches an OverflowMenuAdapter, initForMenu binds the menu and refreshes the adapter, and a
 * list click performs that item's action. Selecting a submenu opens a dialog backed by a new
 * presenter and adapter, with a SubMenuDialog receiving its clicks, keys, dismissal and close
 * events. Close and open-submenu events are forwarded to the callback when one is set. Action
 * views are not expanded, and no items are flagged as action items.
 */
package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class OverflowMenuPresenter implements AdapterView.OnItemClickListener, MenuPresenterContract {

    public MenuBuilder menu;
    public LayoutInflater inflater;
    public ExpandedMenuView menuView;
    public Context context;
    public OverflowMenuAdapter adapter;
    public MenuPresenter.Callback callback;

    public OverflowMenuPresenter(final ContextWrapper context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void setCallback(final MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final MenuView getMenuView(final ViewGroup root) {
        // The list is inflated once and shares the adapter with any submenu dialog.
        if (this.menuView == null) {
            this.menuView = (ExpandedMenuView) this.inflater.inflate(androidx.appcompat.R.layout.abc_expanded_menu_layout, root, false);
            if (this.adapter == null) {
                this.adapter = new OverflowMenuAdapter(this);
            }
            this.menuView.setAdapter(this.adapter);
            this.menuView.setOnItemClickListener(this);
        }
        return this.menuView;
    }

    @Override
    public final boolean expandItemActionView(final MenuItemImpl item) {
        return false;
    }

    @Override
    public final void initForMenu(final Context context, final MenuBuilder menu) {
        // The incoming context replaces the stored one only when a context is already held. The
        // existing inflater is kept unless it is null.
        if (this.context != null) {
            this.context = context;

            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }

        // onItemClick uses this menu and the adapter, so both must be set before the list receives
        // clicks.
        this.menu = menu;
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
    public final boolean collapseItemActionView(final MenuItemImpl item) {
        return false;
    }

    @Override
    public final void onCloseMenu(final MenuBuilder menu, final boolean allMenusAreClosing) {
        if (this.callback != null) {
            this.callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean onSubMenuSelected(final SubMenuBuilder subMenu) {
        // A submenu with no visible items opens nothing and reports that it was not handled.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }

        SubMenuDialog subMenuPopup = new SubMenuDialog();
        subMenuPopup.subMenu = subMenu;
        DialogBuilder builder = new DialogBuilder(subMenu.getContext());

        // The dialog gets its own presenter, built on the builder's context, so the submenu's
        // items are listed separately from the parent menu's.
        OverflowMenuPresenter presenter = new OverflowMenuPresenter(builder.params.context);

        subMenuPopup.presenter = presenter;
        // Pointing the new presenter's callback at the dialog helper routes the submenu's close
        // events to it.
        presenter.callback = subMenuPopup;
        // Registering the presenter with the submenu binds it to that submenu's items.
        subMenu.addMenuPresenter(subMenuPopup.presenter, subMenu.getContext());

        // The dialog's list is built from this adapter and not through getMenuView, so the adapter
        // has to be created here.
        if (subMenuPopup.presenter.adapter == null) {
            subMenuPopup.presenter.adapter = new OverflowMenuAdapter(subMenuPopup.presenter);
        }

        builder.params.adapter = subMenuPopup.presenter.adapter;
        builder.params.onClickListener = subMenuPopup;

        // A custom header view takes precedence; the header icon and title are used only when
        // there is none.
        final View anchorView = subMenu.getHeaderView();
        if (anchorView != null) {
            builder.params.customTitleView = anchorView;
        } else {
            builder.params.icon = subMenu.getHeaderIcon();
            builder.params.title = subMenu.getHeaderTitle();
        }

        builder.params.onKeyListener = subMenuPopup;
        subMenuPopup.dialog = builder.create();
        subMenuPopup.dialog.setOnDismissListener(subMenuPopup);

        final WindowManager.LayoutParams lp = subMenuPopup.dialog.getWindow().getAttributes();
        // The window is typed as a dialog attached to an application window, and
        // FLAG_ALT_FOCUSABLE_IM inverts its input-method focusability.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        subMenuPopup.dialog.show();

        // The callback is notified only after the dialog is shown.
        if (this.callback != null) {
            this.callback.onOpenSubMenu(subMenu);
        }

        return true;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // The clicked position is mapped to its menu item through the adapter, and the action is
        // performed with this presenter and no flags.
        this.menu.performItemAction(this.adapter.getItem(position), this, 0);
    }

}
