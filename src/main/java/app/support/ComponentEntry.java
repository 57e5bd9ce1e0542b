package app.support;

import java.text.Collator;
import java.util.Comparator;

/**
 * A listed item: its name and a detail that tells it from others of the same name.
 */
public class ComponentEntry extends SortKeyType {
    public final String name;
    public final String detail;

    /**
     * What the item was made from (such as its app's details), or null.
     */
    public Object info;

    /** Whether the item's app offers shortcuts. */
    public boolean supportsShortcuts;

    /** Whether the item is left out of lists such as the shortcut picker. */
    public boolean isExcluded;

    /** The group the item is listed under: its app. */
    public GroupKey groupKey;

    /**
     * Which item this is: its kind (0 an app, 1 a dock item, 2 a pinned shortcut, 6 a cached one)
     * and its id.
     */
    public ItemKey key;

    /**
     * Label order, as the collator compares the names.
     */
    public static final Comparator<ComponentEntry> DEFAULT_ORDER = (a, b) -> Collator.getInstance().compare(a.name, b.name);

    /**
     * The order that ties fall back to: label order.
     */
    public static final Comparator<ComponentEntry> COMPARATOR = DEFAULT_ORDER;

    /**
     * Smart order: by rank, then by use, as SortedItem orders the items' info, then label order.
     */
    public static final Comparator<ComponentEntry> SMART_ORDER = (a, b) ->
            new SortedItem(a, (ItemInfo) a.info).compareTo(new SortedItem(b, (ItemInfo) b.info));

    public static final Object Companion = new Object();

    public ComponentEntry(String name, String detail) {
        super(true, false);
        this.name = name;
        this.detail = detail;
    }

    /**
     * An entry of what it was made from alone, such as an icon.
     */
    public ComponentEntry(Object info) {
        this(null, null);
        this.info = info;
    }

    /**
     * Whether the item is in use; a kind that can be disabled or hidden tells.
     */
    public boolean isActive() {
        return true;
    }
}
