/*
 * Static list helpers: joining two iterables into a new list, and a read-only list view.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The elements of first, then those of second, in a new list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList concat(Iterable first, Iterable second) {
        ArrayList result = new ArrayList();
        CollectionsKt.addAll(result, first);
        CollectionsKt.addAll(result, second);
        return result;
    }

    /**
     * A view, not a copy: later changes to list show through it, and writes through it throw.
     */
    public static List toUnmodifiable(List list) {
        return Collections.unmodifiableList(list);
    }
}
