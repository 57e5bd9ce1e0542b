package app.support;

import java.util.Collection;

public final class ListCapacity {
    private ListCapacity() {
    }

    /**
     * The size of items when it is a collection, else the default, for sizing a list made from it.
     */
    public static int capacityFor(Iterable items, int defaultCapacity) {
        return items instanceof Collection ? ((Collection) items).size() : defaultCapacity;
    }
}
