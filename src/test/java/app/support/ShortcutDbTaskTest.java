package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.exception.EntityException;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ShortcutDbTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Object run(int taskId, Object argument) {
        return new ShortcutDbTask(taskId).invoke(argument);
    }

    private static List<Integer> ids(Object shortcuts) {
        List<Integer> ids = new ArrayList<>();
        for (Object shortcut : (List<?>) shortcuts) {
            ids.add(shortcut instanceof ShortcutEntity ? ((ShortcutEntity) shortcut).id : ((ShortcutListItem) shortcut).id);
        }
        return ids;
    }

    @Test
    public void queriesAndDeletesReturnTheRowsTheySelect() {
        Database database = Room.inMemoryDatabaseBuilder(this.context, Database.class).build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        String columns = "INSERT INTO Shortcut (id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, normalized_label, flags, icon, icon_color, original_icon_color, time_stamp, type, fallback_app_id, app_id, usage, rank, section_label) VALUES ";
        db.execSQL(columns + "(1, 'com.example.mail', NULL, 0, 'compose', 'i', '', 'Compose', 'compose', 6, x'01', 0, 0, 7, 0, 0, 0, 0, 5, 'C')");
        db.execSQL(columns + "(2, 'com.example.maps', 'Maps', 0, 'home', 'i', '', 'Home', 'home', 0, NULL, 0, 0, 8, 0, 0, 0, 0, 1, 'H')");
        db.execSQL(columns + "(3, 'com.example.maps', 'Maps', 0, 'work', 'i', '', 'Work', 'work', 2, NULL, 0, 0, 9, 1, 0, 0, 0, 0, 'W')");
        db.execSQL("INSERT INTO SimilarApp VALUES (0, 'a', 'b', 0, 0), (0, 'a', 'c', 1, 0)");
        db.execSQL("INSERT INTO Purchase VALUES ('token', 'pro', 0, 'order', NULL, 0)");
        DbConnection connection = new DbConnection(db);

        List<?> listed = (List<?>) run(14, connection);
        assertEquals(List.of(1, 3), ids(listed));
        ShortcutListItem compose = (ShortcutListItem) listed.get(0);
        assertNull(compose.className);
        assertEquals("compose", compose.normalizedLabel.text);
        assertEquals("C", compose.sectionLabel);
        List<?> all = (List<?>) run(15, connection);
        assertEquals(3, all.size());
        assertEquals(1, ((ShortcutEntity) all.get(0)).icon.length);
        assertEquals(List.of(1, 2), run(16, connection));
        assertEquals(List.of(1, 2), ids(run(17, connection)));
        ShortcutQueryHost host = new ShortcutQueryHost(connection);
        host.reloadShortcuts();
        assertEquals(List.of(1, 2), ids(host.shortcuts));
        assertEquals(List.of(1, 3), ids(run(18, connection)).stream().sorted().toList());
        ShortcutRecord record = (ShortcutRecord) ((List<?>) run(19, connection)).get(0);
        assertEquals("compose com.example.mail 6 7", record.shortcutId + " " + record.packageName + " " + record.flags + " " + record.timeStamp);
        assertEquals(2, run(23, connection));

        assertEquals(Unit.INSTANCE, run(20, connection));
        assertEquals(0, ((List<?>) run(15, connection)).size());
        run(24, connection);
        assertEquals(0, run(23, connection));
        run(0, connection);
        assertEquals("0", Version43.first(db, "SELECT COUNT(*) FROM Purchase"));
        database.close();
    }

    @Test
    public void helpersComputeTheirValues() {
        ProgressListener progress = new ProgressListener();
        run(1, progress);
        run(13, progress);
        assertEquals(2, progress.steps.size());
        assertEquals("0.1 3 0", progress.steps.get(1).fraction + " " + progress.steps.get(1).first + " " + progress.steps.get(1).second);
        assertEquals(true, run(3, new ValueEntry(1.0)));
        assertEquals(false, run(3, new ValueEntry(0.999)));
        assertEquals(0.34128, (Double) run(4, 1.0), 1e-9);
        assertEquals(true, run(6, new ItemState(true, false)));
        assertEquals(false, run(6, new ItemState(true, true)));
        assertEquals("1,234.5", run(7, new ValueWrapper(1234.5)));
        assertTrue((Integer) run(9, null) >= 65536);
        assertEquals(true, run(10, null));
        assertEquals("a;b", run(21, "a;b"));
        assertThrows(EntityException.class, () -> run(21, "a\nb"));
        String uri = (String) run(22, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        assertEquals("https://example.com/a", uri);
        EntityException separator = assertThrows(EntityException.class,
                () -> run(22, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a\nb"))));
        assertEquals("Intent contains separator", separator.getMessage());
        assertEquals("ff", run(25, (byte) -1));
        assertEquals("    ", run(26, " "));
        assertEquals("      ", run(26, "      "));
        assertEquals("    Mail", run(26, "Mail"));
        assertEquals(Unit.INSTANCE, run(27, new View(this.context)));
        assertEquals("Mail", run(28, new NamedEntry("Mail")));
    }
}
