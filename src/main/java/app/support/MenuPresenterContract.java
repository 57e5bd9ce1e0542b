package app.support;

import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * AppCompat's MenuPresenter in the form OverflowMenuPresenter implements: the refresh and the
 * action-view calls without the arguments it never reads. It has no id, so the menu keeps no
 * saved state for it.
 */
public interface MenuPresenterContract extends MenuPresenter {
    void updateMenuView();

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);

    @Override
    default void updateMenuView(boolean cleared) {
        updateMenuView();
    }

    @Override
    default boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return expandItemActionView(item);
    }

    @Override
    default boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return collapseItemActionView(item);
    }

    @Override
    default int getId() {
        return 0;
    }

    /** MenuBuilder asks only presenters with an id above 0 for their state. */
    @Override
    default Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    default void onRestoreInstanceState(Parcelable state) {
    }
}
