package app.support;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The database a schema step runs its SQL on.
 */
public final class SqliteDatabase {
    public final SupportSQLiteDatabase db;

    public SqliteDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void exec(String sql) {
        this.db.execSQL(sql);
    }
}
