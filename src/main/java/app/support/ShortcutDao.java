/*
 * Reads single rows of the Shortcut table through the database's open helper, reusing
 * ShortcutDbTask's case 15 row mapping.
 */
package app.support;

import android.database.SQLException;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;

import dralalio.launcher.savesystem.Database;

/**
 * The Shortcut table of the database.
 */
public final class ShortcutDao extends AppDatabase {
    public final Database database;

    public ShortcutDao(Database database) {
        super(database);
        this.database = database;
    }

    /**
     * The row with the id, read as ShortcutDbTask's case 15 reads rows, or null.
     */
    public ShortcutEntity getShortcut(int id) throws SQLException {
        SupportSQLiteDatabase db = this.database.getOpenHelper().getReadableDatabase();
        // The anonymous connection adds WHERE id = ? to the query that case 15 builds and binds
        // the id, so only rows with that id come back.
        List<?> rows = (List<?>) new ShortcutDbTask(this, 15).invoke(new DbConnection(db) {
            @Override
            public DbCursor query(String sql) {
                DbCursor cursor = super.query(sql + " WHERE id = ?");
                cursor.bindLong(1, id);
                return cursor;
            }
        });
        // An empty result gives null; with several rows, the first is taken.
        return rows.isEmpty() ? null : (ShortcutEntity) rows.get(0);
    }
}
