/*
 * Runs against the connection's database. It first builds the channel's values from the row's
 * details and gets the channel's internal id, either from a new insert or from a lookup. It then
 * inserts the row's record values with that id in channel_internal_id.
 */
package app.support;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function1;

/**
 * Stores a notification row: its channel's row first, once per user, package and channel id, then
 * the notification's row pointing at it. Gives the new row's id.
 */
public final class DaoAction implements Function1<DbConnection, Object> {
    public final int kind;
    public final NotificationDao dao;
    public final NotificationRow row;

    public DaoAction(int kind, NotificationDao dao, NotificationRow row) {
        this.kind = kind;
        this.dao = dao;
        this.row = row;
    }

    @Override
    public Object invoke(DbConnection connection) {
        SupportSQLiteDatabase db = connection.db;
        NotificationDetails details = this.row.details;
        ContentValues channel = new ContentValues();
        channel.put("user", details.user);
        channel.put("package_name", details.packageName);
        channel.put("channel_id", details.channelId);
        channel.put("parent_channel_id", details.parentChannelId);
        channel.put("channel_name", details.channelName);
        // With CONFLICT_IGNORE, an insert that breaks a table constraint is skipped and returns -1
        // instead of throwing, so an existing channel does not stop the call.
        long channelId = db.insert("NotificationChannel", SQLiteDatabase.CONFLICT_IGNORE, channel);
        if (channelId == -1) {
            // The same user, package name and channel id that were inserted select the row already
            // there, and its internal_id replaces the -1.
            try (Cursor cursor = db.query("SELECT internal_id FROM NotificationChannel WHERE user = ? AND package_name = ? AND channel_id = ?",
                    new Object[]{details.user, details.packageName, details.channelId})) {
                cursor.moveToFirst();
                channelId = cursor.getLong(0);
            }
        }
        NotificationRecord record = this.row.record;
        ContentValues values = new ContentValues();
        values.put("key_hash", record.keyHash);
        // channelId holds either the new channel row's id or the one looked up, so the
        // notification row always gets a positive channel link here.
        values.put("channel_internal_id", channelId);
        values.put("post_time", record.postTime);
        values.put("reference_time", record.referenceTime);
        values.put("removed_time", record.removedTime);
        values.put("time_zone_offset", record.timeZoneOffset);
        values.put("importance", record.importance);
        values.put("user_sentiment", record.userSentiment);
        values.put("removal_reason", record.removalReason);
        values.put("category", record.category);
        values.put("flags", record.flags);
        // CONFLICT_ABORT makes a constraint-breaking notification row fail the call rather than be
        // skipped. The new row's id comes back boxed as a Long for Function1's Object result.
        return db.insert("Notification", SQLiteDatabase.CONFLICT_ABORT, values);
    }
}
