package app.support;

import dralalio.launcher.notification.NotificationListener;

/**
 * The notification listener that the system has created, while it runs; null otherwise.
 */
public final class NotificationListenerHolder {
    public static volatile NotificationListener instance;

    private NotificationListenerHolder() {
    }

    public static NotificationListener getInstance() {
        return instance;
    }
}
