package app.support;

/**
 * How a query matched a label: the typos it took and the word start where it began.
 */
public final class Match {
    public final int typos;
    public final int position;

    public Match(int typos, int position) {
        this.typos = typos;
        this.position = position;
    }
}
