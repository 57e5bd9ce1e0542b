package app.support;

/**
 * An entry of an {@link ItemList}: a header or an item.
 */
public interface ListEntry {
    boolean isHeader();
}
