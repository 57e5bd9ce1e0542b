package app.support;

import dralalio.launcher.savesystem.Database;

/**
 * Access to the Notification and NotificationChannel tables: the database they are in.
 */
public final class NotificationDao {
    public final Database db;

    public NotificationDao(Database db) {
        this.db = db;
    }
}
