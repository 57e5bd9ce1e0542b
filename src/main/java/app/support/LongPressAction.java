package app.support;

/**
 * What a long press on the tile does, with its arguments, dispatched through its callback.
 */
public final class LongPressAction {
    public final ActionCallback callback;
    public final Object args;

    public LongPressAction(ActionCallback callback, Object args) {
        this.callback = callback;
        this.args = args;
    }
}
