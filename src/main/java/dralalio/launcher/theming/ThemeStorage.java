package dralalio.launcher.theming;

import app.support.TaskContinuation;

import java.io.File;
import java.util.Set;

/**
 * Where the theme files are kept.
 */
public final class ThemeStorage {
    public final File themeDir;

    public ThemeStorage(File themeDir) {
        this.themeDir = themeDir;
    }

    /**
     * Deletes every theme file whose name is not among the kept ones.
     */
    public void keepOnly(Set<String> keptNames) {
        TaskContinuation.run(null, new TaskContinuation(this, keptNames, null, 28));
    }
}
