package app.support;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import dralalio.launcher.savesystem.Database;

import kotlinx.coroutines.flow.Flow;

/**
 * The items that the home list shows, collected from the source flow into the state, where search
 * goes through them. It is its own batch writer: batch is the repository, and its provider the
 * database that list writes run on.
 */
public final class ItemRepository {
    public final Flow<?> source;
    public final Database database;
    public final ItemRepository batch = this;
    public final SearchIndexHolder state = new SearchIndexHolder();

    public ItemRepository(Flow<?> source, Database database) {
        this.source = source;
        this.database = database;
    }

    /**
     * The item with the key (an ItemKey), or null.
     */
    public Object findByKey(Object key) {
        for (Object entry : this.state.entries) {
            if (((ComponentEntry) entry).key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Whether the pinned shortcut's row in the Shortcut table, for the user (the shortcut's own
     * when null), is still listed (flag 2); null when there is no such row.
     */
    public Boolean isVisible(SortKeyType item, UserSpec user) {
        ShortcutFlags shortcut = (ShortcutFlags) item;
        long userId = user == null ? shortcut.user : user.id;
        ShortcutRecord row = (ShortcutRecord) ErrorReporter.runOnDatabase(this.database, true, false,
                new QueryAction(0, userId, shortcut.detail, shortcut.shortcutId));
        return row == null ? null : (row.flags & 2) != 0;
    }

    /**
     * Keeps the items, in their order (the home list's items are the one group, the default).
     */
    public void updateItems(ItemGroup group, Set<?> items, ItemGroup previous) {
        this.state.entries = new ArrayList<>(items);
    }

    public Database getProvider() {
        return this.database;
    }

    /**
     * The ids of the shortcuts in the page, in order; flags is the folder they are listed for.
     */
    public List<Long> query(ShortcutFlags flags, ItemBatch page) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = this.database.getOpenHelper().getReadableDatabase().query(
                "SELECT id FROM Shortcut ORDER BY id LIMIT ? OFFSET ?", new Object[] {page.capacity, page.offset})) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }
}
