package app.support;

/**
 * Gives the form of a text that the search index keeps, or null for no text.
 */
public interface IndexLookup {
    String lookup(String text, boolean keepAccents);
}
