package app.support;

/**
 * A row of the picker with a title and a description; the int last is the callers' mask of
 * defaulted arguments (here the icon and the click, none).
 */
public final class ShortcutActionItem {
    public final Object database;
    public final int titleRes;
    public final int descriptionRes;
    public final Object icon;
    public final Object onClick;

    public ShortcutActionItem(Object database, int titleRes, int descriptionRes, Object icon, Object onClick,
            int defaults) {
        this.database = database;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.icon = icon;
        this.onClick = onClick;
    }
}
