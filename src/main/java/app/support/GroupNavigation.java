package app.support;

/**
 * Where opening a group goes: from source to the target group, with the options, and who is told.
 */
public final class GroupNavigation {
    public final Object source;
    public final Object target;
    public final Object options;
    public final Runnable listener;

    public GroupNavigation(Object source, Object target, Object options, Runnable listener) {
        this.source = source;
        this.target = target;
        this.options = options;
        this.listener = listener;
    }
}
