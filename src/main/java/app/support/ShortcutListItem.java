/*
 * An immutable Shortcut-table row for the picker's header: ShortcutPreview.load fills a
 * ShortcutIconCache with these, and the shortcuts page joins their labels into one summary.
 */
package app.support;

/**
 * A shortcut row as the list shows it.
 */
public final class ShortcutListItem {
    public final int id;
    public final String packageName;
    public final String className;
    public final long user;
    public final String shortcutId;
    public final String launchIntents;
    public final String label;
    /**
     * The parsed normalized_label; its word starts are worked out only when first asked for.
     */
    public final ShortcutTag normalizedLabel;
    public final String sectionLabel;
    /**
     * Bit 2 marks a shortcut shown on the home screen: onClickShortcutPreviewHsi ORs it in, and
     * addCreated inserts flags 2.
     */
    public final int flags;
    public final int type;
    public final int usage;
    /**
     * Boxed, so unlike the other numbers it may be null.
     */
    public final Long customIconId;

    public ShortcutListItem(int id, String packageName, String className, long user, String shortcutId,
            String launchIntents, String label, ShortcutTag normalizedLabel, String sectionLabel, int flags,
            int type, int usage, Long customIconId) {
        this.id = id;
        this.packageName = packageName;
        this.className = className;
        this.user = user;
        this.shortcutId = shortcutId;
        this.launchIntents = launchIntents;
        this.label = label;
        this.normalizedLabel = normalizedLabel;
        this.sectionLabel = sectionLabel;
        this.flags = flags;
        this.type = type;
        this.usage = usage;
        this.customIconId = customIconId;
    }
}
