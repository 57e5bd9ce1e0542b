package app.support;

/**
 * Told of the changes of launcher items, and of a tap on an item that can't be opened.
 */
public interface ItemListener {
    void onItemChanged(LauncherItem item, Object value);

    void onItemClicked(ListItem item);
}
