package app.support;

/**
 * The label that an item the system gives no label has: such items are kept out of the list.
 */
public final class SystemFlags {
    public static final Object id = "";

    private SystemFlags() {
    }
}
