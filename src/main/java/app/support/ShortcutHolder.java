package app.support;

/**
 * Holds the repository that shortcuts are found in, and the query of the system's shortcuts.
 */
public final class ShortcutHolder {
    public final ShortcutRepository repository;
    public final Object query;

    public ShortcutHolder(ShortcutRepository repository) {
        this(repository, null);
    }

    public ShortcutHolder(ShortcutRepository repository, Object query) {
        this.repository = repository;
        this.query = query;
    }
}
