package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners of a change on a channel.
 */
public final class Observer {
    public final List<Invokable> listeners = new ArrayList<>();

    public void notify(ChangeChannel channel, Object source) {
        for (Invokable listener : this.listeners) {
            listener.dispatch(channel);
        }
    }
}
