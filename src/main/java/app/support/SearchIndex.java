package app.support;

import java.text.Normalizer;
import java.util.Locale;

/**
 * The search index's form of a label or a query, as the App table's normalized_label keeps it:
 * lower case, without accents unless they are kept, and words of letters and digits between
 * single spaces.
 */
public final class SearchIndex implements IndexLookup {
    @Override
    public String lookup(String text, boolean keepAccents) {
        if (text == null) {
            return null;
        }
        String form = keepAccents ? text : Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        return form.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }
}
