package app.support;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.functions.Function1;

/**
 * Adds a search to the SearchHistory table and gives its row id. The database of this tree has no
 * such table, so the insert fails with an SQLException.
 */
public final class InsertAction implements Function1<DbConnection, Object> {
    public final String query;
    public final int kind;

    public InsertAction(String query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(DbConnection connection) {
        ContentValues values = new ContentValues();
        values.put("query", this.query);
        return connection.db.insert("SearchHistory", SQLiteDatabase.CONFLICT_ABORT, values);
    }
}
