package app.support;

/**
 * A listener for the result of a {@link Node}.
 */
public final class ResultNode {
    /**
     * Left as head once the listeners have been taken.
     */
    public static final ResultNode SENTINEL = new ResultNode();
}
