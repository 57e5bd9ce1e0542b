package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
     * Answers the callback with the results of the query from start, at most count: none, with the
     * app not installed. The last argument is the callers' defaults.
     */
    public static void search(String query, int start, int count, boolean shortcuts, Function1<? super SearchResults, Unit> callback,
            int defaults) {
        callback.invoke(null);
    }
}
