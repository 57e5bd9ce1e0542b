package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import dralalio.launcher.notification.NotificationCategory;

/**
 * A notification as it was posted, with its ranking: what its Notification and NotificationChannel
 * rows are made of. rank is the removal_reason column (0: not removed), snoozeUntil the
 * removed_time column (null: not removed) and the sort key the channel's id.
 */
public final class NotificationEntry {
    public final StatusBarNotification statusBarNotification;
    public final Notification notification;
    public final UserSpec userSpec;
    public final NotificationContent content;
    public final Integer rank = 0;
    public final Long snoozeUntil = null;
    public final boolean isOngoing;
    /** Whether the notification makes no sound: its importance is below the default. */
    public final boolean isMuted;
    public final boolean isSnoozed = false;
    /** Whether the user can't clear it. */
    public final boolean isPinned;
    /** The stored number of its NotificationCategory. */
    public final int category;
    private final String channelId;

    public NotificationEntry(StatusBarNotification sbn, NotificationListenerService.Ranking ranking) {
        this.statusBarNotification = sbn;
        this.notification = sbn.getNotification();
        this.userSpec = new UserSpec(sbn.getPackageName(), sbn.getUser());
        NotificationChannel channel = ranking.getChannel();
        this.channelId = channel != null ? channel.getId() : this.notification.getChannelId();
        boolean hasReply = false;
        if (this.notification.actions != null) {
            for (Notification.Action action : this.notification.actions) {
                RemoteInput[] inputs = action.getRemoteInputs();
                hasReply |= inputs != null && inputs.length > 0;
            }
        }
        this.content = new NotificationContent(this.notification.extras.containsKey(Notification.EXTRA_PICTURE), hasReply,
                ranking.getImportance(), ranking.getUserSentiment(), channel != null ? channel.getName() : null,
                channel != null ? channel.getParentChannelId() : null);
        this.isOngoing = sbn.isOngoing();
        this.isMuted = ranking.getImportance() < NotificationManager.IMPORTANCE_DEFAULT;
        this.isPinned = (this.notification.flags & Notification.FLAG_NO_CLEAR) != 0;
        int category = NotificationCategory.NONE.getAsInt();
        for (NotificationCategory each : NotificationCategory.values()) {
            if (each.getAsString().equals(this.notification.category)) {
                category = each.getAsInt();
            }
        }
        this.category = category;
    }

    /**
     * Whether it sums up a group of notifications.
     */
    public boolean isBundled() {
        return (this.notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    public String getSortKey() {
        return this.channelId == null ? "" : this.channelId;
    }
}
