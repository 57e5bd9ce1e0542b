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
