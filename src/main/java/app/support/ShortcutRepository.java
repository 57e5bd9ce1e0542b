package app.support;

/**
 * Where shortcuts and their icons are looked up.
 */
public interface ShortcutRepository {
}
