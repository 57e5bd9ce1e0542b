/*
 * A DragController that finishes change animations at once when a folder or glance tile changes
 * into itself. It also lets any draggable item reuse its updated view holder.
 */
package app.support;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class RemoveDropTarget extends DragController {
    public static final DragTargetCompanion Companion = new DragTargetCompanion();

    public RemoveDropTarget(Context context) {
        super(context);
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder source, RecyclerView.ViewHolder dragSource, int x, int y, int A, int B) {
        // Folders and glance tiles changing into themselves are finished right away.
        if (dragSource == source && (source instanceof FolderItem || source instanceof AtAGlanceTile)) {
            dispatchAnimationFinished(source);
            // Returning false tells RecyclerView that no pending animation was scheduled for this
            // change.
            return false;
        }

        return super.animateChange(source, dragSource, x, y, A, B);
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder item) {
        // Every holder passed in must implement DraggableItem, or the cast throws. Non-draggable
        // items fall back to the parent's rule.
        if (((DraggableItem)item).isDraggable()) return true;

        return super.canReuseUpdatedViewHolder(item);
    }
}
