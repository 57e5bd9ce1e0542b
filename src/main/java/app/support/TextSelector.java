package app.support;

import kotlin.jvm.functions.Function1;

/**
 * Case 7 of the search's lambdas: where a Candidate's first word that begins with the query's
 * first character stands, in code points, so that a match at the label's start comes first.
 */
public final class TextSelector implements Function1<Candidate, Integer> {
    public final int caseId;
    public final String query;

    public TextSelector(int caseId, String query) {
        this.caseId = caseId;
        this.query = query;
    }

    @Override
    public Integer invoke(Candidate candidate) {
        String name = candidate.descriptor.name();
        for (Integer start : candidate.descriptor.values.getValue()) {
            if (name.codePointAt(name.offsetByCodePoints(0, start)) == this.query.codePointAt(0)) {
                return start;
            }
        }
        return Integer.MAX_VALUE;
    }
}
