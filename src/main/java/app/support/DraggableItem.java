package app.support;

import android.content.Context;
import android.view.View;

import dralalio.launcher.ui.BaseActivity;

/**
 * A list row made in an activity, whose theme its views take; a draggable row is kept through a
 * change, which then animates on it.
 */
public class DraggableItem extends ItemViewHolder implements DragItem {
    public final Context context;
    public final boolean draggable;

    public DraggableItem(BaseActivity activity, View view, boolean draggable) {
        super(view);
        this.context = activity;
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return this.draggable;
    }
}
