package app.support;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * What a refresh of packages needs: where apps come from, their cache, the store of their App
 * rows (the context whose database holds them) and the executor it runs on.
 */
public final class RefreshDependencies {
    public final Object source;
    public final Object cache;
    public final Context store;
    public final Executor executor;

    public RefreshDependencies(Object source, Object cache, Context store, Executor executor) {
        this.source = source;
        this.cache = cache;
        this.store = store;
        this.executor = executor;
    }
}
