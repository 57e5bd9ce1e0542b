package app.support;

/**
 * The animator duration scale the system sets (1 unless changed), and what keeps it current.
 */
public final class AnimatorScale {
    public static Object observer;
    public static float scale = 1f;

    private AnimatorScale() {
    }
}
