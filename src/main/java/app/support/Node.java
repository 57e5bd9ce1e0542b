package app.support;

/**
 * A future: its value, the head of its waiting threads and the head of its result listeners, each
 * changed only through an {@link AtomicHelper}.
 */
public class Node {
    public volatile Object value;
    public volatile Waiter head;
    public volatile ResultNode result;
}
