package app.support;

/**
 * Holds the repository that shortcuts are found in.
 */
public final class ShortcutHolder {
    public final ShortcutRepository repository;

    public ShortcutHolder(ShortcutRepository repository) {
        this.repository = repository;
    }
}
