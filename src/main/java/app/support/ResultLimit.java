package app.support;

import kotlin.jvm.functions.Function1;

/**
 * Case 24 of the search's lambdas: makes a search Candidate of an index entry, with the App
 * table's normalized label for an app and the label in the index's form for any other item.
 */
public final class ResultLimit implements Function1<Object, Candidate> {
    public final int caseId;

    public ResultLimit(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public Candidate invoke(Object entry) {
        ComponentEntry item = (ComponentEntry) entry;
        ShortcutTag tag = item instanceof CacheRef ? ((CacheRef) item).label.normalized
                : ShortcutTagParser.parse(new SearchIndex().lookup(item.name, false));
        return new Candidate(tag, item.name, item);
    }
}
