/*
 * Checks DatabaseCalls.perform against an in-memory Room database. The block gets a DbConnection
 * inside an open transaction, and its result is returned. Its insert is committed, and Room's
 * invalidation tracker tells an observer of SimilarApp.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.savesystem.Database;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class GuardedBlockTest {
    @Test
    public void blockRunsInATransactionAndObserversHearOfIt() throws Exception {
        Database database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class).build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // A future lets the test wait for the observer, which may be called on another thread.
        CompletableFuture<Set<String>> invalidated = new CompletableFuture<>();
        database.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("SimilarApp") {
            @Override
            public void onInvalidated(Set<String> tables) {
                invalidated.complete(tables);
            }
        });
        // A write through the app's database calls runs in a transaction, and the observers hear
        // of it.
        Function1<DbConnection, Object> block = connection -> {
            assertTrue(connection.db.inTransaction());
            connection.db.execSQL("INSERT INTO SimilarApp VALUES (0, 'a', 'b', 0, 0)");
            return "done";
        };
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseCalls.INSTANCE.perform(database, false, true, block, continuation));

        assertEquals("done", result);
        // The count is read on the raw connection after perform returns, so the insert was
        // committed.
        assertEquals("1", Version43.first(db, "SELECT COUNT(*) FROM SimilarApp"));
        // Waits at most five seconds for the notification; a timeout throws and fails the test.
        assertEquals(Set.of("SimilarApp"), invalidated.get(5, TimeUnit.SECONDS));
        database.close();
    }
}
