package app.support;

/**
 * The start's legacy migration; it holds what it is given.
 */
public final class LegacyMigration {
    public final Object[] parts;

    public LegacyMigration(Object... parts) {
        this.parts = parts;
    }
}
