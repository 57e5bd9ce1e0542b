package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the launcher's lists: it keeps the item bound to it last and the adapter that bound it,
 * which the row's clicks go to.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ListItem item;
    public ItemAdapter adapter;

    public ItemViewHolder(View view) {
        super(view);
    }
}
