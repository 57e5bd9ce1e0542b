package app.support;

/**
 * Told of a tap on an item that can't be opened.
 */
public interface ItemListener {
    void onItemClicked(ListItem item);
}
