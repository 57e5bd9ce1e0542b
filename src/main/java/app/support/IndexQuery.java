package app.support;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The search index's entries as a sequence; case 0 goes through them in their order.
 */
public final class IndexQuery implements Sequence<Object> {
    public final int caseId;
    public final Iterable<?> entries;

    public IndexQuery(int caseId, Iterable<?> entries) {
        this.caseId = caseId;
        this.entries = entries;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> iterator() {
        return (Iterator<Object>) this.entries.iterator();
    }
}
