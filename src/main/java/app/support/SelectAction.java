package app.support;

import kotlin.coroutines.Continuation;

/**
 * An option's tap in the icon-style dialog: stores the entry in the Anycons selection that the
 * host's preferences hold. The icon settings and the completion are given as none; the label is
 * kept as the action's id.
 */
public final class SelectAction implements Executable {
    public final CustomizeHost host;
    public final IconSettings settings;
    public final Enum entry;
    public final int id;

    public SelectAction(CustomizeHost host, IconSettings settings, Enum entry, Continuation completion, int id) {
        this.host = host;
        this.settings = settings;
        this.entry = entry;
        this.id = id;
    }

    @Override
    public Object invoke(Object option) {
        this.host.store(this.entry);
        return TaskResult.INSTANCE;
    }
}
