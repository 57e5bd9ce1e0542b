package ninja.sesame.lib.bridge.v1;

/**
 * Stand-in for the bridge to the Sesame search app, which is not served: the app is taken as not
 * installed, so a search finds nothing.
 */
public final class SesameFrontend {
    private SesameFrontend() {
    }

    /**
     * Whether the Sesame app answers: never here.
     */
    public static boolean isConnected() {
        return false;
    }

    /**
     * Null: with the app not installed there are no results.
     */
    public static SearchResults search(String query, int offset, int limit, boolean quickSearch, Object filter, int flags) {
        return null;
    }
}
