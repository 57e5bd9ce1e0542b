package app.support;

import java.util.List;

/**
 * A list of entries whose last one may be a trailing item that is not counted as content.
 */
public interface ItemList {
    List getItems();

    boolean hasTrailingItem();
}
