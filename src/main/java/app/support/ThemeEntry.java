package app.support;

import java.io.File;

/**
 * A stored theme: its file.
 */
public final class ThemeEntry {
    public final File file;

    public ThemeEntry(File file) {
        this.file = file;
    }
}
