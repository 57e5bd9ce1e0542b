package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that search goes through, in the home list's order.
 */
public final class SearchIndexHolder {
    public List<Object> entries = new ArrayList<>();
}
