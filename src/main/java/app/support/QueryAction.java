package app.support;

import android.database.Cursor;

import kotlin.jvm.functions.Function1;

/**
 * A read of the database. Kind 1: the icon stored in the App table for a package (and class, when
 * one is given) of the user with that serial number, or null. Any other kind: the Shortcut row of
 * a package's shortcut id and user, or null.
 */
public final class QueryAction implements Function1<DbConnection, Object> {
    public final int kind;
    public final long serial;
    public final String packageName;
    public final String name;

    public QueryAction(int kind, long serial, String packageName, String className) {
        this.kind = kind;
        this.serial = serial;
        this.packageName = packageName;
        this.name = className;
    }

    public QueryAction(String packageName, String shortcutId, long serial, AppDatabase database, int kind) {
        this(kind, serial, packageName, shortcutId);
    }

    @Override
    public Object invoke(DbConnection connection) {
        if (this.kind == 1) {
            String sql = "SELECT icon FROM App WHERE user = ? AND package_name = ?" + (this.name != null ? " AND class_name = ?" : "") + " LIMIT 1";
            Object[] args = this.name != null ? new Object[]{this.serial, this.packageName, this.name} : new Object[]{this.serial, this.packageName};
            try (Cursor cursor = connection.db.query(sql, args)) {
                return cursor.moveToFirst() ? cursor.getBlob(0) : null;
            }
        }
        try (Cursor cursor = connection.db.query("SELECT flags, time_stamp, user, shortcut_id, package_name, label, launch_intents FROM Shortcut WHERE package_name = ? AND shortcut_id = ? AND user = ?",
                new Object[]{this.packageName, this.name, this.serial})) {
            return cursor.moveToFirst() ? new ShortcutRecord(cursor.getInt(0), cursor.getLong(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6)) : null;
        }
    }
}
