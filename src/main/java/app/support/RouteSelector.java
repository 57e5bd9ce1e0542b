package app.support;

import java.util.function.Consumer;

/**
 * Counts the steps still pending and hands the chosen value on to its receiver; used from one
 * thread, so pending takes no lock.
 */
public final class RouteSelector {
    public int pending;
    public final Consumer<Object> receiver;

    public RouteSelector(int pending, Consumer<Object> receiver) {
        this.pending = pending;
        this.receiver = receiver;
    }

    public void deliver(Object value) {
        this.receiver.accept(value);
    }
}
