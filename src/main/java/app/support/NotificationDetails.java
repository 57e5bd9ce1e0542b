/*
 * Holds one channel row, which NotificationRow pairs with a NotificationRecord; every field is
 * final and is set once in the constructor.
 */
package app.support;

/**
 * A row of the NotificationChannel table, column by column.
 */
public final class NotificationDetails {
    public final long internalId;
    public final long user;
    public final String packageName;
    public final String channelId;
    public final String parentChannelId;
    public final String channelName;

    /**
     * No argument is checked here, so any of the strings may be null.
     */
    public NotificationDetails(long internalId, long user, String packageName, String channelId, String parentChannelId, String channelName) {
        this.internalId = internalId;
        this.user = user;
        this.packageName = packageName;
        this.channelId = channelId;
        this.parentChannelId = parentChannelId;
        this.channelName = channelName;
    }
}
