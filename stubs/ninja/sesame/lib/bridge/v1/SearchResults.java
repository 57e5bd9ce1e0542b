package ninja.sesame.lib.bridge.v1;

import java.util.List;

/**
 * Stand-in for the Sesame bridge's search results: the quick-search shortcuts it holds.
 */
public final class SearchResults {
    public final List<SesameShortcut> quickSearchResults;

    public SearchResults(List<SesameShortcut> quickSearchResults) {
        this.quickSearchResults = quickSearchResults;
    }

    /**
     * The shortcuts that the search suggests: its quick-search results.
     */
    public List<SesameShortcut> getSuggestions() {
        return this.quickSearchResults;
    }
}
