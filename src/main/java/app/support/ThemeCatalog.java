package app.support;

import java.io.File;

/**
 * The themes stored in a folder, each in a file named by the hash of its name.
 */
public final class ThemeCatalog {
    public final File dir;

    public ThemeCatalog(File dir) {
        this.dir = dir;
    }

    /**
     * The theme stored under that hash, or null.
     */
    public ThemeEntry findByHash(String hash) {
        File file = new File(this.dir, hash);
        return file.isFile() ? new ThemeEntry(file) : null;
    }
}
