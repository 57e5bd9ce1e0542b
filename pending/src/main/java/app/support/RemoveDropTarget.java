package app.support;

import android.content.Context;

public final class RemoveDropTarget extends DragController {
    public static final DragTargetCompanion Companion = new DragTargetCompanion();

    public RemoveDropTarget(Context context) {
        super(context);
    }

    @Override
    public final boolean onDragDrop(DragItem source, DragItem dragSource, int x, int y, int A, int B) {
        // Folders and glance tiles changing into themselves are finished right away.
        if (dragSource == source && (source instanceof FolderItem || source instanceof AtAGlanceTile)) {
            dispatchFinished(source);
            // The item is already finished, so the base drop handling is skipped.
            return false;
        }

        return super.onDragDrop(source, dragSource, x, y, A, B);
    }

    @Override
    public final boolean isDragEnabled(DragItem item) {
        // Every item passed in must be a DraggableItem; draggable ones skip the base check.
        if (((DraggableItem)item).isDraggable()) return true;

        return super.isDragEnabled(item);
    }
}
