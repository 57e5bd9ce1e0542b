package app.support;

import java.util.List;

/**
 * What a search found for its query: Candidates, best first; exact when every word of the query
 * was matched (a one-character query only matches first letters).
 */
public final class SearchResult {
    public final String query;
    public final List<Candidate> items;
    public final boolean exact;

    public SearchResult(String query, List items, boolean exact) {
        this.query = query;
        this.items = items;
        this.exact = exact;
    }
}
