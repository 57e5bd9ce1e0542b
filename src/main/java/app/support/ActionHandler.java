package app.support;

/**
 * An action handler of the given kind; HomeActivity keeps kind 2.
 */
public final class ActionHandler {
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }
}
