package app.support;

import java.util.Collections;
import java.util.List;

/**
 * The empty list of search entries.
 */
public final class EmptyEntries {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyEntries() {
    }
}
