package app.support;

/**
 * A pinned shortcut as the Shortcut table keeps it: what identifies it and its flags, and, where
 * its whole row was read, its label and launch intents.
 */
public final class ShortcutRecord implements CacheEntry {
    public final int flags;
    public final long timeStamp;
    public final long user;
    public final String shortcutId;
    public final String packageName;
    public final String label;
    public final String launchIntents;

    public ShortcutRecord(int flags, long timeStamp, long user, String shortcutId, String packageName) {
        this(flags, timeStamp, user, shortcutId, packageName, null, null);
    }

    public ShortcutRecord(int flags, long timeStamp, long user, String shortcutId, String packageName, String label, String launchIntents) {
        this.flags = flags;
        this.timeStamp = timeStamp;
        this.user = user;
        this.shortcutId = shortcutId;
        this.packageName = packageName;
        this.label = label;
        this.launchIntents = launchIntents;
    }
}
