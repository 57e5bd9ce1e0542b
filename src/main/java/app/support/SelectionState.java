package app.support;

import java.util.Collection;

import kotlin.coroutines.Continuation;

/**
 * A page's selection in the icon-style dialog: the host, whose preferences hold it, and the page's
 * options, as the change actions that mark them. The label is kept as its id.
 */
public final class SelectionState {
    public final CustomizeHost host;
    public final Collection options;
    public final IconSettings settings;
    public final int id;

    public SelectionState(CustomizeHost host, Collection options, IconSettings settings, Continuation completion, int id) {
        this.host = host;
        this.options = options;
        this.settings = settings;
        this.id = id;
    }
}
