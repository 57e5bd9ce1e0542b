package app.support;

import dralalio.launcher.savesystem.Database;

/**
 * Access to the Shortcut table: the database its statements run on.
 */
public class AppDatabase {
    public final Database db;

    public AppDatabase(Database db) {
        this.db = db;
    }
}
