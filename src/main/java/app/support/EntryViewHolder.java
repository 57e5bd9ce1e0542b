package app.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.ui.BaseActivity;

/**
 * The row of one entry of the home list: its label.
 */
public final class EntryViewHolder extends DraggableItem {
    public final TextView label;

    public EntryViewHolder(BaseActivity activity, ViewGroup parent) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.home_entry_row, parent, false), true);
        this.label = this.itemView.findViewById(R.id.label);
    }
}
