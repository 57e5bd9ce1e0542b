package app.support;

/**
 * Holds the migration's state (map).
 */
public final class MigrationHolder {
    public final Object map;

    public MigrationHolder(Object map) {
        this.map = map;
    }
}
