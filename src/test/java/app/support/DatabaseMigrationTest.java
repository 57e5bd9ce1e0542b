/*
 * Runs UpgradeStep migrations in order over a database opened at version 43, then checks the rows
 * and tables they leave. Sample rows are inserted just before the steps that rewrite them. Steps 8
 * and 15 are skipped in the loop; step 15 is applied on its own after the checks.
 * DatabaseMigration(8) is checked only through the CASE line it builds for one notification
 * category.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.notification.NotificationCategory;

@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void schemaStepsLeaveTheTablesAndRowsTheirSqlSays() {
        SupportSQLiteDatabase db = Version43.open(this.context, null).getWritableDatabase();
        for (int step : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 13, 14, 16}) {
            // Each insert comes just before its step, so the step finds the rows in the shape it
            // reads.
            if (step == 2) {
                db.execSQL("INSERT INTO Widget VALUES (1, 'p', 'c', 0, 0, 1, 1, 1, 1, 'W', 'w', 0), (2, 'p', 'd', 0, 0, 2, 1, 1, 2, 'W', 'w', 0)");
            } else if (step == 4) {
                db.execSQL("INSERT INTO Shortcut (package_name, user, shortcut_id, launch_intents, categories, label, normalized_label, flags, icon_color, original_icon_color, time_stamp, type, fallback_app_id, app_id, usage, rank)"
                        + " VALUES ('p', 0, 's', 'i', '', 'S', 's', 3, 0, 0, 0, 0, 0, 0, 0, 0)");
            } else if (step == 7) {
                // 196613 is 3 × 65536 + 5. The check after the loop expects 50331653, which is 3 ×
                // 16777216 + 5, so the upper part moves up eight bits.
                db.execSQL("INSERT INTO Feed (id, type, item_id, item_type, item_index) VALUES (196613, 1, 5, 0, 0)");
            } else if (step == 9) {
                db.execSQL("INSERT INTO CustomIcon VALUES (1, 0, 0, '~none~', 'icon', x'0102', 0, 'pack', 0, 1), (2, 0, 0, 'other', 'icon', x'0102', 0, 'pack', 0, 1)");
            } else if (step == 13) {
                db.execSQL("INSERT INTO Notification VALUES ('k', 'com.example.mail', 0, 5, 5, 0, 0, NULL, NULL, NULL, 3, NULL, 0, 'msg', NULL, 0)");
            }
            new UpgradeStep(step).invoke(db);
        }
        // Step 0's copies, with the feed id 24 renumbered and the type moved up by step 7.
        assertEquals("4 mail", Version43.first(db, "SELECT categories || ' ' || normalized_label FROM App WHERE id = 1"));
        assertEquals("2", Version43.first(db, "SELECT COUNT(*) FROM Feed WHERE (id = 7 AND item_id = 1) OR (id = 3 AND item_index = 1)"));
        assertEquals("50331653", Version43.first(db, "SELECT id FROM Feed WHERE type = 1"));
        assertEquals("1", Version43.first(db, "SELECT item_id FROM Oc WHERE date = 1000"));
        // The two widgets inserted before step 2 end with alignments 0 and 1, in id order.
        assertEquals("0,1", Version43.first(db, "SELECT group_concat(alignment) FROM (SELECT alignment FROM Widget ORDER BY id)"));
        // The shortcut inserted with flags 3 ends with 515, which is 3 plus 512.
        assertEquals("515", Version43.first(db, "SELECT flags FROM Shortcut"));
        // Step 9 keeps the custom icon of the app with flag 64, not of the app with other flags,
        // then clears the flag.
        assertEquals("", Version43.first(db, "SELECT source_ippn FROM CustomIcon"));
        // custom_icon_id IS NOT NULL yields 1 or 0, so "1 0" means app 1 has a custom icon and no
        // flags left.
        assertEquals("1 0", Version43.first(db, "SELECT (custom_icon_id IS NOT NULL) || ' ' || flags FROM App WHERE id = 1"));
        assertEquals("0 1", Version43.first(db, "SELECT (custom_icon_id IS NOT NULL) || ' ' || flags FROM App WHERE id = 2"));
        // Step 13 maps the category through case 8's WHEN lines and files the channel.
        assertEquals("WHEN 'msg' THEN 2", new DatabaseMigration(8).invoke(NotificationCategory.MESSAGE));
        // The linked channel's channel_id is empty, so the joined string ends in a space;
        // user_sentiment comes out as -2.
        assertEquals("2 -2 ", Version43.first(db, "SELECT n.category || ' ' || n.user_sentiment || ' ' || c.channel_id FROM Notification n, NotificationChannel c WHERE n.channel_internal_id = c.internal_id"));
        // Of the seven names, only these four are tables after the loop.
        assertEquals("AppUseId AppUseSession RemoteFontMetadata SurveyResponse", tables(db, "'AppUseId', 'AppUseSession', 'RemoteFontMetadata', 'SurveyResponse', 'Survey', 'AppEntity', 'Post'"));
        assertEquals("1", Version43.first(db, "SELECT COUNT(*) FROM sqlite_master WHERE name = 'app_entity_pcu_index'"));
        // The step down from 57 to 56 puts Survey back in place of step 14's tables.
        new UpgradeStep(15).invoke(db);
        // After step 15, AppUseId, AppUseSession and SurveyResponse are gone and Survey is a table
        // again.
        assertEquals("RemoteFontMetadata Survey", tables(db, "'AppUseId', 'AppUseSession', 'RemoteFontMetadata', 'SurveyResponse', 'Survey'"));
    }

    /**
     * Returns the names of existing tables among names, sorted and joined with spaces. names must
     * already be a list of quoted SQL literals.
     */
    private static String tables(SupportSQLiteDatabase db, String names) {
        return Version43.first(db, "SELECT group_concat(name, ' ') FROM (SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (" + names + ") ORDER BY name)");
    }
}
