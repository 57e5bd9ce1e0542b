package app.support;

import kotlinx.coroutines.CoroutineScope;

/**
 * The migration's scope, and whether it has run.
 */
public final class MigrationState {
    public final CoroutineScope scope;
    public volatile boolean migrated;

    public MigrationState(CoroutineScope scope) {
        this.scope = scope;
    }
}
