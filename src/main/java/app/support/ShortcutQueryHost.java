package app.support;

import java.util.List;

/**
 * Keeps the pinned shortcuts as the database has them, favourites first, then by rank.
 */
public final class ShortcutQueryHost {
    private final DbConnection connection;
    public List<ShortcutEntity> shortcuts;

    public ShortcutQueryHost(DbConnection connection) {
        this.connection = connection;
    }

    @SuppressWarnings("unchecked")
    public void reloadShortcuts() {
        this.shortcuts = (List<ShortcutEntity>) new ShortcutDbTask(17).invoke(this.connection);
    }
}
