/*
 * Finishes one DragController item animation. Given a Boolean argument, it resets the item's view
 * when the argument is true, reports the item finished, and reports all animations finished once
 * the controller is no longer running. It then drops the item from the remove list for kind 0, or
 * from the change list for any other kind, and returns TaskResult.INSTANCE.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

public final class RemoveCallback implements Executable {
    public final int kind;    public final DragController owner;    public final RecyclerView.ViewHolder item;
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; unboxing null throws NullPointerException.
        boolean animated = (Boolean) obj;
        switch (kind) {
            case 0: {
                if (animated) {
                    DragController.resetView(item.itemView);
                }
                this.owner.dispatchAnimationFinished(item);
                // Checked before the item leaves its list below, so isRunning sees the list with
                // the item still in it.
                if (!this.owner.isRunning()) {
                    this.owner.dispatchAnimationsFinished();
                }
                this.owner.removeAnimations.remove(item);
                break;
            }
            default: {
                if (animated) {
                    DragController.resetView(item.itemView);
                }
                this.owner.dispatchAnimationFinished(item);
                if (!this.owner.isRunning()) {
                    this.owner.dispatchAnimationsFinished();
                }
                this.owner.changeAnimations.remove(item);
                break;
            }
        }
        return TaskResult.INSTANCE;
    }
    public RemoveCallback(DragController dragControllerV2, RecyclerView.ViewHolder item, int kind) {
        super();
        this.kind = kind;
        this.owner = dragControllerV2;
        this.item = item;
    }

}
