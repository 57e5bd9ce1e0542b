/*
 * Keeps a RecyclerView in step with a list of ListItems. setItems swaps in a new list and lets
 * DiffUtil turn the old-to-new difference into the adapter's removed, inserted, moved and changed
 * notifications. The count, view type and binding of each row are all read from the same items
 * list. Because items is typed as Object, each read casts the entry to ListItem.
 */
package app.support;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ListItems in a RecyclerView: each row is bound by its item, and a new list is told
 * to the view as the rows removed, inserted and changed. Its loader (a suspend function of a
 * LoadQuery) may fill items too; it is its own rangeObserver.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> implements ItemList {
    public final Object loader;
    public final ItemAdapter rangeObserver = this;
    public final List<Object> items = new ArrayList<>();

    public ItemAdapter(Object loader) {
        this.loader = loader;
    }

    public void notifyRangeChanged(int start, int count) {
        notifyItemRangeChanged(start, count);
    }

    public void onRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    public void setItems(List<ListItem> newItems) {
        // The old entries are copied first because the diff runs after the swap and needs both
        // lists. Without the copy, both sides would read the new contents.
        List<ListItem> oldItems = new ArrayList<>();
        for (Object item : this.items) {
            oldItems.add((ListItem) item);
        }
        this.items.clear();
        this.items.addAll(newItems);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                ListItem before = oldItems.get(oldPosition);
                ListItem after = newItems.get(newPosition);
                // Two items are the same only when both their class and their id match. An entry
                // of a new kind that shares an id is therefore treated as a removal plus an
                // insertion.
                return before.getClass() == after.getClass() && before.id == after.id;
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).isContentEqual(newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((ListItem) this.items.get(position)).getViewType();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The adapter is set before bind so that the item's binding and the row's clicks can reach
        // this adapter.
        holder.adapter = this;
        ((ListItem) this.items.get(position)).bind(holder);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public boolean hasTrailingItem() {
        // There is never a trailing item, so every entry counts as content.
        return false;
    }
}
