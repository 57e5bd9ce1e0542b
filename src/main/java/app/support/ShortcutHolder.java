package app.support;

/**
 * Holds what a background job reads the launcher's database through: a DatabaseHolder.
 */
public final class ShortcutHolder {
    public final Object provider;

    public ShortcutHolder(Object provider) {
        this.provider = provider;
    }
}
