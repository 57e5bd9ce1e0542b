package app.support;

/**
 * A pinned shortcut as the Shortcut table keeps it: what identifies it and its flags.
 */
public final class ShortcutRecord implements CacheEntry {
    public final int flags;
    public final long timeStamp;
    public final long user;
    public final String shortcutId;
    public final String packageName;

    public ShortcutRecord(int flags, long timeStamp, long user, String shortcutId, String packageName) {
        this.flags = flags;
        this.timeStamp = timeStamp;
        this.user = user;
        this.shortcutId = shortcutId;
        this.packageName = packageName;
    }
}
