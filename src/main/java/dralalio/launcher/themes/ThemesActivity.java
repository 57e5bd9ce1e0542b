package dralalio.launcher.themes;

import android.app.Activity;

/**
 * The themes screen. Its content is absent from this tree: only the type is named here.
 */
public class ThemesActivity extends Activity {
}
