package app.support;

import java.io.File;

/**
 * Where CrashReporter writes its crash records.
 */
public final class CrashSettings {
    public final File directory;

    public CrashSettings(File directory) {
        this.directory = directory;
    }
}
