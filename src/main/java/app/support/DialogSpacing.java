package app.support;

/**
 * The space around a dialog button: its start and end in grid steps, and an optional action.
 */
public final class DialogSpacing {
    public final int start;
    public final int end;
    public final Object action;

    public DialogSpacing(int start, int end, Object action) {
        this.start = start;
        this.end = end;
        this.action = action;
    }
}
