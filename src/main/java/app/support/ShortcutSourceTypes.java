package app.support;

/**
 * Holds no state yet: the shortcut source only hands this type on to its stored entries.
 */
public final class ShortcutSourceTypes {
}
