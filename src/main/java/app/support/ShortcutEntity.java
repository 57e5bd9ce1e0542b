/*
 * One Shortcut table row, as ShortcutDao.getShortcut returns it; the constructor stores its
 * twenty-two arguments as given, and the four icon fields after them are left for later
 * assignment.
 */
package app.support;

/**
 * A whole row of the Shortcut table.
 */
public final class ShortcutEntity {
    /**
     * ShortcutFlags builds its ItemKey of kind 2 from this id.
     */
    public final int id;
    public final String packageName;
    public final String className;
    public final long user;
    public final String shortcutId;
    public final String launchIntents;
    public final String categories;
    public final String label;
    public final String originalLabel;
    /**
     * Held as a ShortcutTag, unlike the other labels, which are Strings.
     */
    public final ShortcutTag normalizedLabel;
    public final String sectionLabel;
    /**
     * Bit 256 marks a disabled and 512 a hidden shortcut, as ShortcutFlags.isVisible reads them.
     */
    public final int flags;
    /**
     * Kept by reference, not copied, so changes to the caller's array show through.
     */
    public final byte[] originalIcon;
    public final long timeStamp;
    public final int type;
    public final int fallbackAppId;
    public final int appId;
    public final int usage;
    public final String iconRes;
    public final String longLabel;
    public final int rank;
    /**
     * Boxed, so it may be null, unlike the other numeric columns.
     */
    public final Long customIconId;
    /**
     * Not set by the constructor: stays null, and the two colours below stay 0, until assigned.
     */
    public byte[] icon;
    public byte[] iconNotBadged;
    public int originalIconColor;
    public int iconColor;

    public ShortcutEntity(int id, String packageName, String className, long user, String shortcutId,
            String launchIntents, String categories, String label, String originalLabel,
            ShortcutTag normalizedLabel, String sectionLabel, int flags, byte[] originalIcon, long timeStamp,
            int type, int fallbackAppId, int appId, int usage, String iconRes, String longLabel, int rank,
            Long customIconId) {
        this.id = id;
        this.packageName = packageName;
        this.className = className;
        this.user = user;
        this.shortcutId = shortcutId;
        this.launchIntents = launchIntents;
        this.categories = categories;
        this.label = label;
        this.originalLabel = originalLabel;
        this.normalizedLabel = normalizedLabel;
        this.sectionLabel = sectionLabel;
        this.flags = flags;
        this.originalIcon = originalIcon;
        this.timeStamp = timeStamp;
        this.type = type;
        this.fallbackAppId = fallbackAppId;
        this.appId = appId;
        this.usage = usage;
        this.iconRes = iconRes;
        this.longLabel = longLabel;
        this.rank = rank;
        this.customIconId = customIconId;
    }
}
