/*
 * Contract for judging whether two ArrayLists are equal, with each implementation choosing the
 * rule.
 */
package app.support;

import java.util.ArrayList;

public interface ListComparator {
    boolean areListsEqual(ArrayList first, ArrayList second);
}
