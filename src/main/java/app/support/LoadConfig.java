/*
 * Gathers, in one blocking read, what the app list is rebuilt from. read queries the App and
 * Widget tables over a readable database into SlotSpec and DockSpec lists and records the largest
 * App id as count. It gets the folder records from ShortcutDbTask run on the same connection, then
 * bundles the three.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.savesystem.Database;

/**
 * What the app list is built from: the App rows (slots, ids up to count), the pinned shortcuts'
 * records (folders) and the Widget rows (the dock).
 */
public final class LoadConfig {
    /**
     * The largest App id read, 0 when the table is empty; e.g. ids 3, 7 and 5 give 7.
     */
    public final int count;
    public final Iterable<SlotSpec> slotSpecs;
    public final Iterable<ShortcutRecord> folders;
    public final Iterable<DockSpec> dockSpecs;

    public LoadConfig(int count, Iterable<SlotSpec> slotSpecs, Iterable<ShortcutRecord> folders, Iterable<DockSpec> dockSpecs) {
        this.count = count;
        this.slotSpecs = slotSpecs;
        this.folders = folders;
        this.dockSpecs = dockSpecs;
    }

    /**
     * Reads the tables; this blocks, so call it off the main thread.
     */
    @SuppressWarnings("unchecked")
    public static LoadConfig read(Database database) {
        DbConnection connection = new DbConnection(database.getOpenHelper().getReadableDatabase());
        List<SlotSpec> slots = new ArrayList<>();
        int count = 0;
        DbCursor cursor = connection.query("SELECT id, flags, user, label, normalized_label, package_name, class_name, icon_color, usage, rank FROM App");
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT's order, so a change to the query must move
                // them too; id and flags are read as long and narrowed to int.
                SlotSpec slot = new SlotSpec((int) cursor.getLong(0), (int) cursor.getLong(1), cursor.getLong(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
                slots.add(slot);
                count = Math.max(count, slot.id);
            }
        } finally {
            // Closing in finally frees the cursor even when a row fails to convert.
            cursor.close();
        }
        List<DockSpec> dock = new ArrayList<>();
        cursor = connection.query("SELECT id, user FROM Widget");
        try {
            while (cursor.moveToNext()) {
                dock.add(new DockSpec((int) cursor.getLong(0), cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
        return new LoadConfig(count, slots, (List<ShortcutRecord>) new ShortcutDbTask(19).invoke(connection), dock);
    }
}
