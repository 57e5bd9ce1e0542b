package app.support;

import android.widget.CheckBox;

/**
 * The row of a checkbox entry of a details menu.
 */
public final class EntryHolder implements DragItem {
    public final CheckBox checkBox;

    public EntryHolder(CheckBox checkBox) {
        this.checkBox = checkBox;
    }
}
