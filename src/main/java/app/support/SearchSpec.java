package app.support;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The index query's entries, each made a Candidate as they are gone through.
 */
public final class SearchSpec implements Sequence<Candidate> {
    public final IndexQuery query;
    public final ResultLimit transform;

    public SearchSpec(IndexQuery query, ResultLimit transform) {
        this.query = query;
        this.transform = transform;
    }

    @Override
    public java.util.Iterator<Candidate> iterator() {
        return SequencesKt.map(this.query, this.transform).iterator();
    }
}
