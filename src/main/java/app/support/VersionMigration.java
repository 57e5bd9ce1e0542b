package app.support;

/**
 * The migration from an earlier version of the app (its version code); it holds that version.
 */
public final class VersionMigration {
    public static final Companion Companion = new Companion();
    public final int fromVersion;

    public VersionMigration(int fromVersion) {
        this.fromVersion = fromVersion;
    }

    public static final class Companion {
    }
}
