package app.support;

import android.content.ComponentName;

/**
 * An app of the list, made from its App row: its user, label and icon colour, and the cells it
 * takes in the grid.
 */
public final class CacheRef extends ComponentEntry {
    public final UserSpec spec;
    public final LabelFlags label;
    public final Object hostIcon;
    public final int flags;
    public final int columns;
    public final int rows;

    public CacheRef(SlotSpec slot, int columns, int rows) {
        super(slot.label, slot.packageName + "/" + slot.className);
        this.key = new ItemKey(0, slot.id);
        this.spec = new UserSpec(slot.user);
        this.label = new LabelFlags(slot.label, ShortcutTagParser.parse(slot.normalizedLabel));
        this.hostIcon = slot.iconColor;
        this.flags = slot.flags;
        this.columns = columns;
        this.rows = rows;
        this.info = new ItemInfo(new ComponentName(slot.packageName, slot.className), slot.rank, slot.usage);
    }

    /**
     * False for an app that is disabled (flag 256) or hidden (512) since it was uninstalled.
     */
    @Override
    public boolean isActive() {
        return (this.flags & 0x300) == 0;
    }
}
