package app.support;

/**
 * Holds the repository that shortcuts are found in, or what a background job reads the launcher's
 * database through (provider, a DatabaseHolder), and the query of the system's shortcuts.
 */
public final class ShortcutHolder {
    public final ShortcutRepository repository;
    public final Object provider;
    public final Object query;

    public ShortcutHolder(ShortcutRepository repository) {
        this(repository, null);
    }

    public ShortcutHolder(Object provider) {
        this.repository = null;
        this.provider = provider;
        this.query = null;
    }

    public ShortcutHolder(ShortcutRepository repository, Object query) {
        this.repository = repository;
        this.provider = null;
        this.query = query;
    }
}
