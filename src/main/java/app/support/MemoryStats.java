package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of listeners; a posted step is applied to each of them in the order they registered.
 */
public final class MemoryStats {
    public final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        this.listeners.add(listener);
    }

    public void post(Executable step) {
        for (Object listener : new ArrayList<>(this.listeners)) {
            step.invoke(listener);
        }
    }
}
