package app.support;

/**
 * A thread waiting on a {@link Node}, linked to the next waiter.
 */
public final class Waiter {
    /**
     * Left as head once the waiters have been taken.
     */
    public static final Waiter SENTINEL = new Waiter();

    public volatile Thread thread;
    public volatile Waiter next;
}
