package app.support;

import dralalio.launcher.savesystem.Database;

/**
 * Access to the icons stored in the App table: the database it is in.
 */
public final class IconDao {
    public final Database db;

    public IconDao(Database db) {
        this.db = db;
    }
}
