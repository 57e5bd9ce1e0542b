package app.support;

import android.view.View;

/**
 * An item that takes the taps and long presses on its row; a long press that returns false is left
 * to the row's view.
 */
public interface ClickableItem {
    void onClick(ClickHost clickHost, ItemViewHolder viewHolder, View view);

    boolean onLongClick(LongClickHost longClickHost, ItemViewHolder viewHolder, View view);
}
