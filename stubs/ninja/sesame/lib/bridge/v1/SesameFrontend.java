package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the bridge to the Sesame search app, which is not served: the app is taken as not
 * installed, so it offers no shortcuts and a search finds nothing.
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
     * The app's recent shortcuts of the component, at most limit: none, with the app not installed.
     */
    public static List<SesameShortcut> getRecentComponentShortcuts(ComponentName component, boolean recentFirst, int limit) {
        return Collections.emptyList();
    }

    /**
     * Null: with the app not installed there are no results.
     */
    public static SearchResults search(String query, int offset, int limit, boolean quickSearch, Object filter, int flags) {
        return null;
    }
}
