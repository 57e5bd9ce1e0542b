package app.support;

import dralalio.launcher.savesystem.Database;

/**
 * The launcher's opened database, as DatabaseSetup hands it on.
 */
public final class DatabaseHolder {
    public final Database database;

    public DatabaseHolder(Database database) {
        this.database = database;
    }
}
