package app.support;

/**
 * A Candidate with its match for the query; fewer typos come first, then an earlier position.
 */
public final class Scored implements Comparable<Scored> {
    public final Candidate candidate;
    public final Match match;
    public final String query;

    public Scored(Candidate candidate, Match match, String query) {
        this.candidate = candidate;
        this.match = match;
        this.query = query;
    }

    @Override
    public int compareTo(Scored other) {
        int byTypos = Integer.compare(this.match.typos, other.match.typos);
        return byTypos != 0 ? byTypos : Integer.compare(this.match.position, other.match.position);
    }
}
