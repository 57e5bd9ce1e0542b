package app.support;

/**
 * A folder of the launcher's lists, as its item or its row.
 */
public interface FolderItem {
}
