package app.support;

import android.view.View;

import java.util.Comparator;

/**
 * An item of the launcher's lists, known by its id; kind is its view type unless it says another.
 */
public abstract class ListItem implements AdapterItem, Comparable, ListEntry {
    public final int position;
    public final long id;
    public final int kind;

    public ListItem(int position, long id, int kind) {
        this.position = position;
        this.id = id;
        this.kind = kind;
    }

    public ListItem(int kind, long id) {
        this(0, id, kind);
    }

    public ListItem() {
        this(0, 0, 0);
    }

    /**
     * The order of items: by their text, ignoring case.
     */
    public static final Comparator<ListItem> ORDER = (a, b) -> a.toString().compareToIgnoreCase(b.toString());

    /**
     * Columns the item takes in a grid.
     */
    public int getSpanSize() {
        return 1;
    }

    public int getViewType() {
        return this.kind;
    }

    /**
     * Whether the item heads the list, taking a whole row of a grid.
     */
    @Override
    public boolean isHeader() {
        return false;
    }

    /**
     * Makes this the holder's item, which the row's clicks go to.
     */
    public void bind(ItemViewHolder viewHolder) {
        viewHolder.item = this;
    }

    @Override
    public boolean isContentEqual(AdapterItem other) {
        return other instanceof ListItem && ((ListItem) other).id == this.id && ((ListItem) other).position == this.position;
    }

    public boolean onItemLongClick(ItemList list, ItemViewHolder viewHolder, View view) {
        return false;
    }

    public void onItemClick(ItemAdapter adapter, ItemViewHolder viewHolder, View view) {
    }

    @Override
    public int compareTo(Object other) {
        return MessageFormatter.compare(this, (ListItem) other);
    }
}
