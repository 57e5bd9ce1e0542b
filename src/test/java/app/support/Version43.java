package app.support;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * A database as the launcher left it at version 43, with the old *Entity tables that schema step 0
 * copies from: two apps (the first with flag 64), two feed entries (one of id 24) and one launch.
 */
final class Version43 {
    private Version43() {
    }

    /**
     * Opens the database file name, or an in-memory one for null.
     */
    static SupportSQLiteOpenHelper open(Context context, String name) {
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(new SupportSQLiteOpenHelper.Callback(43) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE AppEntity (id INTEGER PRIMARY KEY, package_name TEXT, class_name TEXT, user INTEGER, flags INTEGER, icon_color_vibrant INTEGER, version_code INTEGER, install_date INTEGER, added_to_db_date INTEGER, last_updated_date INTEGER, usage_rank INTEGER, rank INTEGER, app_type INTEGER, modified_icon BLOB, label TEXT, corrected_label TEXT)");
                        db.execSQL("CREATE TABLE FeedEntity (feed_type INTEGER, feed_index INTEGER, id INTEGER, type INTEGER)");
                        db.execSQL("CREATE TABLE ItemInfoLaunchEntity (date INTEGER, id INTEGER)");
                        for (String table : new String[]{"WidgetEntity", "NSCEntity", "ShortcutEntity"}) {
                            db.execSQL("CREATE TABLE " + table + " (id INTEGER)");
                        }
                        db.execSQL("INSERT INTO AppEntity VALUES (1, 'com.example.mail', 'com.example.mail.Main', 0, 64, 5, 7, 100, 200, 300, 9, 2, 4, x'0102', 'Mail', 'mail'),"
                                + " (2, 'com.example.maps', 'com.example.maps.Main', 0, 1, 5, 7, 100, 200, 300, 9, 3, 4, x'0102', 'Maps', 'maps')");
                        db.execSQL("INSERT INTO FeedEntity VALUES (24, 0, 1, 0), (3, 1, 2, 0)");
                        db.execSQL("INSERT INTO ItemInfoLaunchEntity VALUES (1000, 1)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        throw new IllegalStateException("made at version 43 only");
                    }
                }).build());
    }

    /**
     * The first column of the query's first row, as text.
     */
    static String first(SupportSQLiteDatabase db, String sql) {
        try (Cursor cursor = db.query(sql)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
