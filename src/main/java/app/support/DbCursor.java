package app.support;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One statement and its result rows. Values are bound before the statement runs; it runs when the
 * first row is asked for or a column is looked up, and a statement with no rows (such as a DELETE)
 * is done by that first move.
 */
public final class DbCursor {
    private final SupportSQLiteDatabase db;
    private final String sql;
    private final List<Object> args = new ArrayList<>();
    private Cursor cursor;

    DbCursor(SupportSQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    /**
     * Binds value to the parameter at index, counted from 1.
     */
    public void bindLong(int index, long value) {
        while (this.args.size() < index) {
            this.args.add(null);
        }
        this.args.set(index - 1, value);
    }

    Cursor rows() {
        if (this.cursor == null) {
            this.cursor = this.db.query(new SimpleSQLiteQuery(this.sql, this.args.toArray()));
        }
        return this.cursor;
    }

    public boolean moveToNext() {
        return rows().moveToNext();
    }

    public long getLong(int column) {
        return this.cursor.getLong(column);
    }

    public String getString(int column) {
        return this.cursor.getString(column);
    }

    public byte[] getBlob(int column) {
        return this.cursor.getBlob(column);
    }

    public boolean isNull(int column) {
        return this.cursor.isNull(column);
    }

    public void close() {
        if (this.cursor != null) {
            this.cursor.close();
        }
    }
}
