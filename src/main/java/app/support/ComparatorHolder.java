package app.support;

import java.util.Comparator;

public final class ComparatorHolder {
    /**
     * The natural ordering of Comparable values, which a SortedSet without a comparator uses.
     */
    public static final Comparator DEFAULT = Comparator.naturalOrder();

    private ComparatorHolder() {
    }
}
