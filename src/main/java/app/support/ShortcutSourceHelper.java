package app.support;

/** Where the shortcut source finds shortcuts that other apps offer. */
public abstract class ShortcutSourceHelper {
}
