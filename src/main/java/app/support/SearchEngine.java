/*
 * Static helpers over Kotlin sequences of Candidates: filter stays lazy, while toList and query
 * run the sequence to its end into a new ArrayList, in iteration order.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SearchEngine {
    private SearchEngine() {
    }

    public static Sequence<Candidate> filter(Sequence<Candidate> candidates, Function1<Candidate, Boolean> predicate) {
        return SequencesKt.filter(candidates, predicate);
    }

    public static ArrayList<Candidate> toList(Sequence<Candidate> candidates) {
        return SequencesKt.toCollection(candidates, new ArrayList<>());
    }

    /**
     * A SearchSpec is itself the sequence, so its entries become Candidates only here, as toList
     * iterates it.
     */
    public static List<Candidate> query(SearchSpec spec) {
        return toList(spec);
    }
}
