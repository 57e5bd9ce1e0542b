package app.support;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ListItems in a RecyclerView: each row is bound by its item, and a new list is told
 * to the view as the rows removed, inserted and changed.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> implements ItemList {
    public List<ListItem> items = new ArrayList<>();

    public void setItems(List<ListItem> newItems) {
        List<ListItem> oldItems = this.items;
        this.items = newItems;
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
        return this.items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.adapter = this;
        this.items.get(position).bind(holder);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public boolean hasTrailingItem() {
        return false;
    }
}
