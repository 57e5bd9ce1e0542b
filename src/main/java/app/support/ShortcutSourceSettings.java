package app.support;

/** The settings that the shortcut source hands on to each stored shortcut's entry. */
public final class ShortcutSourceSettings {
    public final ShortcutSourceTypes types = new ShortcutSourceTypes();
    public final ShortcutSourceFlags flags = new ShortcutSourceFlags();
    public final ShortcutSourceOptions options = new ShortcutSourceOptions();
}
