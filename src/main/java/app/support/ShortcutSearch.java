package app.support;

/**
 * A look-up, in a shortcut source, of the shortcut for the query's item (tag).
 */
public final class ShortcutSearch {
    public final ShortcutSource source;
    public final SearchResult input;
    public final ShortcutItem tag;

    public ShortcutSearch(ShortcutSource source, SearchResult input, ShortcutItem tag) {
        this.source = source;
        this.input = input;
        this.tag = tag;
    }
}
