package app.support;

/**
 * A notification to store: its row and its channel's row.
 */
public final class NotificationRow {
    public final NotificationRecord record;
    public final NotificationDetails details;

    public NotificationRow(NotificationRecord record, NotificationDetails details) {
        this.record = record;
        this.details = details;
    }
}
