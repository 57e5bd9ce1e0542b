package app.support;

/**
 * What a notification and its channel show, as the Notification and NotificationChannel tables
 * store it: color is the channel's importance, priority the user's sentiment towards it, title the
 * channel's name and channelId the id of the channel's parent, null when it has none.
 */
public final class NotificationContent {
    public final boolean hasImage;
    public final boolean hasReply;
    public final int color;
    public final int priority;
    public final CharSequence title;
    public final String channelId;

    public NotificationContent(boolean hasImage, boolean hasReply, int color, int priority, CharSequence title, String channelId) {
        this.hasImage = hasImage;
        this.hasReply = hasReply;
        this.color = color;
        this.priority = priority;
        this.title = title;
        this.channelId = channelId;
    }
}
