package app.support;

import android.content.ComponentName;
import android.content.Context;

/**
 * An app of the list, with the component it opens; made from its App row, also its user, label
 * and icon colour, and the cells it takes in the grid. Made from its App row id alone, size holds
 * that id.
 */
public class CacheRef extends ComponentEntry {
    public final ComponentRef componentRef;
    public final UserSpec spec;
    public final LabelFlags label;
    public final Object hostIcon;
    public final int flags;
    public final int columns;
    public final int rows;
    public final IntValue size;

    public CacheRef(SlotSpec slot, int columns, int rows) {
        super(slot.label, slot.packageName + "/" + slot.className);
        this.key = new ItemKey(0, slot.id);
        this.spec = new UserSpec(slot.user);
        this.label = new LabelFlags(slot.label, ShortcutTagParser.parse(slot.normalizedLabel));
        this.hostIcon = slot.iconColor;
        this.flags = slot.flags;
        this.columns = columns;
        this.rows = rows;
        this.size = null;
        this.info = new ItemInfo(new ComponentName(slot.packageName, slot.className), slot.rank, slot.usage);
        this.componentRef = new ComponentRef(((ItemInfo) this.info).componentName);
    }

    public CacheRef(String name, ComponentRef componentRef) {
        super(name, componentRef.component.flattenToString());
        this.componentRef = componentRef;
        this.spec = null;
        this.label = null;
        this.hostIcon = null;
        this.flags = 0;
        this.columns = 0;
        this.rows = 0;
        this.size = null;
    }

    public CacheRef(IntValue size) {
        super(null, null);
        this.componentRef = null;
        this.spec = null;
        this.label = null;
        this.hostIcon = null;
        this.flags = 0;
        this.columns = 0;
        this.rows = 0;
        this.size = size;
    }

    /**
     * The app of the component in the user's profile, as a details menu is opened on it.
     */
    public CacheRef(Context context, AppUser user, ComponentName component, CharSequence label) {
        this(String.valueOf(label), new ComponentRef(component));
        setApp(context, user, component, label);
    }

    /**
     * False for an app that is disabled (flag 256) or hidden (512) since it was uninstalled, or
     * that the user hid (AppFlagStore.HIDDEN).
     */
    @Override
    public boolean isActive() {
        return (this.flags & (0x300 | AppFlagStore.HIDDEN)) == 0;
    }
}
