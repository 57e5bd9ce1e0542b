package app.support;

/**
 * The companion of the progress steps that callers report; it has no members of its own.
 */
public final class Companions {
    public static final Companions Companion = new Companions();

    private Companions() {
    }
}
