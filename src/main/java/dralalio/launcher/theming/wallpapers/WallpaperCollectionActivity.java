package dralalio.launcher.theming.wallpapers;

import android.app.Activity;

/**
 * The wallpaper collections screen. Its content is absent from this tree: only the type and its
 * companion are named here.
 */
public class WallpaperCollectionActivity extends Activity {
    public static final Companion Companion = new Companion();

    /**
     * The screen's companion; it has no members of its own.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
