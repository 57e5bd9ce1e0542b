/*
 * Checks that the application's database, awaited after a version-43 file named DataBase is
 * written, opens that file through the migrations up to version 59. Its App rows are kept, and
 * DatabaseSetup(1) then runs and reports true.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.core.LauncherApplication;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSetupTest {
    private final LauncherApplication application = (LauncherApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startOpensTheDatabaseThroughTheMigrationChain() throws Exception {
        // A file left at version 43; the application's start has built the database but not read it yet.
        Version43.open(this.application, "DataBase").getWritableDatabase().close();
        DatabaseHolder holder = (DatabaseHolder) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> this.application.database.await(continuation));
        SupportSQLiteDatabase db = holder.database.getOpenHelper().getWritableDatabase();
        assertEquals(59, db.getVersion());
        // The App labels stored in the version-43 file come through the migrations unchanged.
        assertEquals("Mail Maps", Version43.first(db, "SELECT group_concat(label, ' ') FROM App"));

        // runBlocking returns the boxed Boolean that the suspend invoke produces.
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new DatabaseSetup(1, this.application).invoke(scope, continuation)));
    }
}
