/*
 * Declares a two-list combine operation paired with a name accessor.
 */
package app.support;

import java.util.List;

public interface NamedPairProcessor {
    void combine(List list1, List list2);

    String getName();
}
