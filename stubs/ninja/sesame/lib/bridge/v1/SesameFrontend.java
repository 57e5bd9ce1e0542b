package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the bridge to the Sesame search app, which is not served: the app is taken as not
 * installed, so it offers no shortcuts.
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
     * Whether the Sesame app is installed: never here.
     */
    public static boolean isInstalled() {
        return false;
    }

    /**
     * Answers the callback with the results of the query from start, at most count: none here.
     */
    public static void search(String query, int start, int count, boolean shortcuts,
            kotlin.jvm.functions.Function1<? super SearchResults, kotlin.Unit> callback, int defaults) {
        callback.invoke(null);
    }
}
