/*
 * The adapter hides the expanded item by index arithmetic. expandedIndex caches where that item
 * sits among the menu's non-action items, getCount shrinks by one, and getItem shifts later
 * positions past it. The cache is refreshed at construction and before each notifyDataSetChanged
 * reaches the list, so that call must follow any menu change.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

/**
 * The rows of an OverflowMenuPresenter: the menu's non-action items, less the one whose action
 * view is expanded, each in AppCompat's list-menu row.
 */
public final class OverflowMenuAdapter extends BaseAdapter {
    private final OverflowMenuPresenter presenter;
    /**
     * -1 means nothing is skipped; this also holds when the expanded item is not a non-action
     * item, since indexOf then gives -1.
     */
    private int expandedIndex = -1;

    public OverflowMenuAdapter(OverflowMenuPresenter presenter) {
        this.presenter = presenter;
        findExpandedIndex();
    }

    @Override
    public int getCount() {
        int count = this.presenter.menu.getNonActionItems().size();
        return this.expandedIndex < 0 ? count : count - 1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items = this.presenter.menu.getNonActionItems();
        if (this.expandedIndex >= 0 && position >= this.expandedIndex) {
            // With items A, B, C and B expanded at 1, positions 0 and 1 map to A and C.
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.presenter.inflater.inflate(androidx.appcompat.R.layout.abc_list_menu_item_layout, parent, false);
        }
        ((MenuView.ItemView) convertView).initialize(getItem(position), 0);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        findExpandedIndex();
        super.notifyDataSetChanged();
    }

    private void findExpandedIndex() {
        MenuItemImpl expanded = this.presenter.menu.getExpandedItem();
        this.expandedIndex = expanded == null ? -1 : this.presenter.menu.getNonActionItems().indexOf(expanded);
    }
}
