package app.support;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The connection as a block sees it inside a transaction.
 */
public final class TransactionScope extends DbConnection {
    public TransactionScope(SupportSQLiteDatabase db) {
        super(db);
    }
}
