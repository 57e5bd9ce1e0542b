package app.support;

/**
 * A listed item: its name and a detail that tells it from others of the same name.
 */
public class ComponentEntry {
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

    public ComponentEntry(String name, String detail) {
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
}
