/*
 * Holds one notification row as twelve final fields, which NotificationRow pairs with its
 * channel's NotificationDetails. The constructor checks no value.
 */
package app.support;

/**
 * A row of the Notification table, column by column.
 */
public final class NotificationRecord {
    public final int id;
    public final int keyHash;
    public final long channelInternalId;
    public final long postTime;
    public final long referenceTime;
    /**
     * This is a primitive long, so it can't hold the null that NotificationEntry's snoozeUntil
     * uses for a notification that was not removed.
     */
    public final long removedTime;
    public final long timeZoneOffset;
    public final int importance;
    public final int userSentiment;
    /**
     * This is the same column as NotificationEntry's rank, where 0 means the notification was not
     * removed.
     */
    public final int removalReason;
    /**
     * This is NotificationCategory's stored number, as NotificationEntry computes it.
     */
    public final int category;
    public final int flags;

    public NotificationRecord(int id, int keyHash, long channelInternalId, long postTime, long referenceTime, long removedTime,
            long timeZoneOffset, int importance, int userSentiment, int removalReason, int category, int flags) {
        this.id = id;
        this.keyHash = keyHash;
        this.channelInternalId = channelInternalId;
        this.postTime = postTime;
        this.referenceTime = referenceTime;
        this.removedTime = removedTime;
        this.timeZoneOffset = timeZoneOffset;
        this.importance = importance;
        this.userSentiment = userSentiment;
        this.removalReason = removalReason;
        this.category = category;
        this.flags = flags;
    }
}
