package app.support;

/**
 * A folder of items, as its list item or its row.
 */
public interface FolderItem {
}
