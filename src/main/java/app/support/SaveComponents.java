/*
 * Groups the save system's database and its loading, serialization, migration and related
 * collaborators in final fields. Each field is set once by the constructor and never reassigned,
 * so one reference carries them all.
 */
package app.support;

import dralalio.launcher.savesystem.Database;

public final class SaveComponents {
    public final Database database;
    public final CoroutineScopeWrapper loader;
    public final SaveSerializer serializer;
    public final SaveMigrator migrator;
    public final QuietModeState quietMode;
    public final ComponentMarker executor;

    public SaveComponents(
            Database database,
            CoroutineScopeWrapper loader,
            SaveSerializer serializer,
            SaveMigrator migrator,
            QuietModeState quietMode,
            ComponentMarker executor) {
        this.database = database;
        this.loader = loader;
        this.serializer = serializer;
        this.migrator = migrator;
        this.quietMode = quietMode;
        this.executor = executor;
    }
}
