package app.support;

/**
 * Holds the repository that shortcuts are found in, or what a background job reads the launcher's
 * database through (provider, a DatabaseHolder).
 */
public final class ShortcutHolder {
    public final ShortcutRepository repository;
    public final Object provider;

    public ShortcutHolder(ShortcutRepository repository) {
        this.repository = repository;
        this.provider = null;
    }

    public ShortcutHolder(Object provider) {
        this.repository = null;
        this.provider = provider;
    }
}
