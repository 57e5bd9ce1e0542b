package app.support;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A connection to the database that task bodies run their statements on.
 */
public class DbConnection {
    public final SupportSQLiteDatabase db;

    public DbConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Prepares one statement; it runs when the cursor first moves.
     */
    public DbCursor query(String sql) {
        return new DbCursor(this.db, sql);
    }
}
