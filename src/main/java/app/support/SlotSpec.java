/*
 * One App-table row as the app list is built from it: the app's package, class and user, with its
 * label, flags, icon colour, usage and rank.
 */
package app.support;

/**
 * An App row as the app list is built from it.
 */
public final class SlotSpec {
    public final int id;
    public final int flags;
    /**
     * The user's serial number, as the App table stores it and as ShortcutIconLoader.User looks
     * icons up by.
     */
    public final long user;
    public final String label;
    public final String normalizedLabel;
    public final String packageName;
    public final String className;
    public final long iconColor;
    public final long usage;
    public final long rank;

    public SlotSpec(int id, int flags, long user, String label, String normalizedLabel, String packageName,
            String className, long iconColor, long usage, long rank) {
        this.id = id;
        this.flags = flags;
        this.user = user;
        this.label = label;
        this.normalizedLabel = normalizedLabel;
        this.packageName = packageName;
        this.className = className;
        this.iconColor = iconColor;
        this.usage = usage;
        this.rank = rank;
    }
}
