package app.support;

import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Accepts a Candidate with a word that begins with the character, once for each label text.
 */
public final class CharMatcher implements Function1<Candidate, Boolean> {
    public final char first;
    public final Set<String> seen;

    public CharMatcher(char first, Set seen) {
        this.first = first;
        this.seen = seen;
    }

    @Override
    public Boolean invoke(Candidate candidate) {
        return new TextSelector(7, String.valueOf(this.first)).invoke(candidate) != Integer.MAX_VALUE && this.seen.add(candidate.text);
    }
}
