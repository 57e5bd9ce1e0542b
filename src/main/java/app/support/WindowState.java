package app.support;

/**
 * What the home screen reports of its window: focus, and a layout still to apply.
 */
public final class WindowState {
    public final boolean windowFocused;
    public final boolean layoutPending;

    public WindowState(boolean windowFocused, boolean layoutPending) {
        this.windowFocused = windowFocused;
        this.layoutPending = layoutPending;
    }
}
