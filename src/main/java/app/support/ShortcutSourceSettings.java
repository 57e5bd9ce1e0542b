package app.support;

/** The settings that the shortcut source hands on to each stored shortcut's entry. */
public final class ShortcutSourceSettings {
    public final ShortcutSourceTypes getItemMap = new ShortcutSourceTypes();
    public final ShortcutSourceFlags add = new ShortcutSourceFlags();
    public final ShortcutSourceOptions putSlot = new ShortcutSourceOptions();
}
