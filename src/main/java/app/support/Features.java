package app.support;

/**
 * The launcher's switches for parts of its interface.
 */
public final class Features {
    /**
     * Whether a long press on a row opens its details menu.
     */
    public static boolean menusEnabled = true;

    private Features() {
    }
}
