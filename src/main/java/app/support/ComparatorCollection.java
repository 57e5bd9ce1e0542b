package app.support;

/**
 * A collection kept in the order of a comparator, though not a SortedSet.
 */
public interface ComparatorCollection {
}
