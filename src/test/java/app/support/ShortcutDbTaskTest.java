package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.savesystem.Database;

@RunWith(RobolectricTestRunner.class)
public class ShortcutDbTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Object run(int taskId, Object argument) {
        return new ShortcutDbTask(taskId).invoke(argument);
    }

    private static List<Integer> ids(Object shortcuts) {
        List<Integer> ids = new ArrayList<>();
        for (Object shortcut : (List<?>) shortcuts) {
            ids.add(((ShortcutListItem) shortcut).id);
        }
        return ids;
    }

    @Test
    public void theHomeScreensShortcutsAndTheRecordsAreReadWithTheirColumnsInPlace() {
        Database database = Room.inMemoryDatabaseBuilder(this.context, Database.class).build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        String columns = "INSERT INTO Shortcut (id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, normalized_label, flags, icon, icon_color, original_icon_color, time_stamp, type, fallback_app_id, app_id, usage, rank, section_label) VALUES ";
        db.execSQL(columns + "(1, 'com.example.mail', NULL, 0, 'compose', 'i', '', 'Compose', 'compose', 6, x'01', 0, 0, 7, 0, 0, 0, 0, 5, 'C')");
        db.execSQL(columns + "(2, 'com.example.maps', 'Maps', 0, 'home', 'i', '', 'Home', 'home', 0, NULL, 0, 0, 8, 0, 0, 0, 0, 1, 'H')");
        db.execSQL(columns + "(3, 'com.example.maps', 'Maps', 0, 'work', 'i', '', 'Work', 'work', 2, NULL, 0, 0, 9, 1, 0, 0, 0, 0, 'W')");
        DbConnection connection = new DbConnection(db);

        List<?> listed = (List<?>) run(14, connection);
        assertEquals(List.of(1, 3), ids(listed));
        ShortcutListItem compose = (ShortcutListItem) listed.get(0);
        assertNull(compose.className);
        assertEquals("compose", compose.normalizedLabel.text);
        assertEquals("C", compose.sectionLabel);
        ShortcutRecord record = (ShortcutRecord) ((List<?>) run(19, connection)).get(0);
        assertEquals("compose com.example.mail 6 7 Compose", record.shortcutId + " " + record.packageName + " " + record.flags + " " + record.timeStamp
                + " " + record.label);
        // The hidden-items query keeps the shortcuts that are available and not restricted.
        assertEquals(true, run(6, new ItemState(true, false)));
        assertEquals(false, run(6, new ItemState(true, true)));
        database.close();
    }
}
