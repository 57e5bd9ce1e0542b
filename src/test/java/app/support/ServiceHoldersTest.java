package app.support;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.room.Room;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.savesystem.Database;

@RunWith(RobolectricTestRunner.class)
public class ServiceHoldersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Database database = Room.inMemoryDatabaseBuilder(this.context, Database.class).build();
    private final CoroutineScopeWrapper scope = new CoroutineScopeWrapper(EmptyCoroutineContext.INSTANCE);
    private final ComponentMarker component = new ComponentMarker() { };

    @Test
    public void appServicesKeepsEachServiceUnderItsOwnField() {
        PrefsDefaults defaults = new PrefsDefaults(Map.of());
        SettingsStore settings = new SettingsStore();
        FileStore fileStore = new FileStore();
        EventLogger logger = new EventLogger();
        PackageManager packageManager = this.context.getPackageManager();

        AppServices services = new AppServices(defaults, settings, this.scope, this.component, this.database,
                fileStore, logger, null, packageManager);

        assertSame(defaults, services.taskRunner);
        assertSame(settings, services.settings);
        assertSame(this.scope, services.cache);
        assertSame(this.component, services.preferences);
        assertSame(this.database, services.database);
        assertSame(fileStore, services.fileStore);
        assertSame(logger, services.logger);
        assertNull(services.iconLoader);
        assertSame(packageManager, services.packageManager);
    }

    @Test
    public void saveComponentsKeepsEachCollaboratorUnderItsOwnField() {
        SaveSerializer serializer = new SaveSerializer();
        SaveMigrator migrator = new SaveMigrator();
        QuietModeState quietMode = new QuietModeState();

        SaveComponents components = new SaveComponents(this.database, this.scope, serializer, migrator, quietMode,
                this.component);

        assertSame(this.database, components.database);
        assertSame(this.scope, components.loader);
        assertSame(serializer, components.serializer);
        assertSame(migrator, components.migrator);
        assertSame(quietMode, components.quietMode);
        assertSame(this.component, components.executor);
    }
}
