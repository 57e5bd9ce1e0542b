package app.support;

import java.util.List;

public final class ListSorter {
    private ListSorter() {
    }

    /**
     * Filters the list in place: removes each item for which the predicate gives removeWhen, so
     * false keeps the items the predicate accepts.
     */
    public static void sortList(List<?> list, Executable predicate, boolean removeWhen) {
        list.removeIf(item -> (Boolean) predicate.invoke(item) == removeWhen);
    }
}
