package app.support;

/**
 * An item that fills its row itself: its type, its drag directions (ItemTouchHelper's flags) and
 * whether it shows as selected.
 */
public interface BindableItem {
    void bind(ItemViewHolder viewHolder);

    ItemType getType();

    int getDragFlags();

    boolean isSelected(int position);
}
