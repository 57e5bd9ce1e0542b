package app.support;

/**
 * The atomic operations a {@link Node} future does on its value, its waiters and its results.
 */
public abstract class AtomicHelper {
    public abstract boolean casResult(Node _this, ResultNode expect, ResultNode update);

    public abstract void lazySetNext(Waiter _this, Waiter next);

    public abstract ResultNode getAndSetResult(Node _this);

    public abstract boolean casHead(Node _this, Waiter expect, Waiter update);

    public abstract void setThread(Waiter _this, Thread newValue);

    public abstract boolean casValue(Node _this, Object expect, Object update);

    public abstract Waiter getAndSetHead(Node _this);
}
