/*
 * Maps an integer step to one of many independent actions, all run through a single invoke call.
 * The actions are ordered SQLite schema and data migrations (steps 0 to 7 and 9 to 16), a helper
 * that renders one SQL CASE branch for a notification category (step 8), small accessors and
 * dialog fillers (17 to 21 and 28), icon factories (22 to 27), and a phone satisfaction survey
 * question (every other value). Migration steps change the SqliteDatabase passed in as ctx. Inside
 * each step the statements are listed in the order their dependencies need: tables are created
 * before rows are copied into them, and old tables are dropped only after the copy has read them.
 * Step 13 creates a DatabaseMigration(8) of its own to produce SQL text for its CASE expression.
 * The only state is the final step index, so one instance can be called repeatedly.
 */
package app.support;

import android.content.Context;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationCategory;
import dralalio.launcher.usage.survey.SurveyQuestionType;
import dralalio.launcher.usage.survey.SurveyResponseType;

import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Several small functions in one class, picked by {@code stepIndex}: database schema migrations,
 * dialog setup, icon factories and the phone satisfaction survey question.
 */
public final class DatabaseMigration implements Executable {
    /**
     * Chooses the branch of invoke. No value is rejected: anything other than 0 to 28, negatives
     * included, falls through to the default branch, which builds the survey question.
     */
    public final int stepIndex;

    /**
     * The index is stored without a range check, so an unexpected value only shows up later, when
     * invoke takes the default branch.
     */
    public DatabaseMigration(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    /**
     * The expected type of ctx depends on stepIndex: SqliteDatabase for the schema steps, and
     * Context, ActivityHost, DefaultLauncherDialog or another holder for the rest. A mismatched type
     * throws ClassCastException. Steps with no result return Unit.INSTANCE. SQL errors reach the
     * caller, except in the guarded copy of step 9.
     */
    @Override
    public final Object invoke(Object ctx) {
        // Shared result for branches that act only through side effects. Steps 8, 17 and 21 to 27,
        // and the default branch, return something else.
        Unit unit = Unit.INSTANCE;
        switch (stepIndex) {
            case 0: {
                SqliteDatabase context = (SqliteDatabase) ctx;

                // Step 0 moves the schema from the old *Entity tables to Feed, App, Widget,
                // Shortcut and Oc. This group only creates tables and must run before the INSERT
                // ... SELECT group below fills them. IF NOT EXISTS lets it pass when a table is
                // already present.
                MigrationSql.runAll(context,
                        "CREATE TABLE IF NOT EXISTS Feed ( 'id' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'item_id' INTEGER NOT NULL, 'item_type' INTEGER NOT NULL," +
                                "'item_index' INTEGER NOT NULL, PRIMARY KEY('id','type','item_index'))",
                        "CREATE TABLE IF NOT EXISTS App ( 'id' INTEGER NOT NULL, 'package_name' TEXT NOT NULL, 'class_name' TEXT NOT NULL, 'user' INTEGER NOT NULL, 'flags' INTEGER NOT NULL, 'icon' BLOB NOT NULL, " +
                                "'icon_color' INTEGER NOT NULL, 'version_code' 'INTEGER' NOT NULL, 'install_date' INTEGER NOT NULL, 'added_to_db_date' INTEGER NOT NULL, 'last_updated_date' INTEGER NOT NULL, " +
                                "'label' TEXT NOT NULL, 'normalized_label' TEXT NOT NULL, 'categories' INTEGER NOT NULL, 'store_cat' INTEGER NOT NULL, 'usage' INTEGER NOT NULL, 'rank' INTEGER NOT NULL, " +
                                "PRIMARY KEY(id))",
                        "CREATE TABLE IF NOT EXISTS Widget ( 'id' INTEGER NOT NULL, 'package_name' TEXT NOT NULL, 'class_name' TEXT NOT NULL, 'user' INTEGER NOT NULL, 'time_stamp' INTEGER NOT NULL, 'widget_id' INTEGER NOT NULL, " +
                                "'width' INTEGER NOT NULL, 'height' INTEGER NOT NULL, 'alignment' INTEGER NOT NULL, 'label' TEXT NOT NULL, 'normalized_label' TEXT NOT NULL, 'flags' INTEGER NOT NULL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS Shortcut( 'id' INTEGER NOT NULL, 'package_name' TEXT NOT NULL, 'class_name' TEXT, 'user' INTEGER NOT NULL, 'shortcut_id' TEXT NOT NULL, 'launch_intents' TEXT NOT NULL, " +
                                "'categories' TEXT NOT NULL, 'label' TEXT NOT NULL, 'normalized_label' TEXT NOT NULL, 'flags' INTEGER NOT NULL, 'icon' BLOB, 'icon_color' INTEGER NOT NULL, 'custom_icon' BLOB, " +
                                "'custom_icon_color' INTEGER NOT NULL, 'time_stamp' INTEGER NOT NULL, 'type' INTEGER NOT NULL, 'fallback_app_id' INTEGER NOT NULL, 'app_id' INTEGER NOT NULL, 'usage' INTEGER NOT NULL, " +
                                "'icon_res' TEXT, 'long_label' TEXT, 'rank' INTEGER NOT NULL, 'disabled_message' TEXT, 'disabled_reason' INTEGER NOT NULL, PRIMARY KEY(`id`))"
                );

                // Copies rows across with columns renamed. FeedEntity.feed_type becomes Feed.id
                // and Feed.type is the literal 0. AppEntity.icon_color_vibrant becomes icon_color,
                // corrected_label becomes normalized_label, and store_cat is 0 for every app. Each
                // ItemInfoLaunchEntity row becomes an Oc row with item_type 0 and flags 1. Oc is
                // keyed by date alone, so two launch rows with the same date conflict on insert.
                MigrationSql.runAll(context,
                        "CREATE TABLE IF NOT EXISTS Oc ( 'date' INTEGER NOT NULL, 'item_id' INTEGER NOT NULL, 'item_type' INTEGER NOT NULL, 'flags' INTEGER NOT NULL, PRIMARY KEY('date'))",
                        "INSERT INTO Feed (id, type, item_index, item_id, item_type) SELECT feed_type, 0, feed_index, id, type FROM FeedEntity",
                        "INSERT INTO App (id, package_name, class_name, user, flags, icon_color, version_code, install_date, added_to_db_date, last_updated_date, usage ,rank, store_cat, categories,icon,label,normalized_label) " +
                                "SELECT id, package_name, class_name, user, flags, icon_color_vibrant, version_code, install_date, added_to_db_date, last_updated_date, usage_rank, rank, 0, app_type, modified_icon, label, corrected_label FROM AppEntity",
                        "INSERT INTO Oc (date, item_id, item_type, flags) SELECT date, id, 0, 1 FROM ItemInfoLaunchEntity"
                );

                // Feed id 24 is rewritten to 7 before anything is dropped. The drops have to
                // follow every copy, since each INSERT above reads from these tables. DROP TABLE
                // has no IF EXISTS here, so a database that lacks one of them makes the step
                // throw.
                MigrationSql.runAll(context,
                        "UPDATE Feed SET id = 7 WHERE id = 24",
                        "DROP TABLE AppEntity",
                        "DROP TABLE FeedEntity",
                        "DROP TABLE WidgetEntity"
                );

                // The unique index on (package_name, class_name, user) is built after the App rows
                // are in. If two copied apps share that triple, CREATE UNIQUE INDEX fails.
                MigrationSql.runAll(context,
                        "DROP TABLE NSCEntity",
                        "DROP TABLE ShortcutEntity",
                        "DROP TABLE ItemInfoLaunchEntity",
                        "CREATE UNIQUE INDEX app_entity_pcu_index ON App (package_name, class_name, user)"
                );

                return unit;
            }
            case 1: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 1 adds Post, VoteOption and Purchase. A VoteOption row follows its Post: an
                // id change in Post cascades to the post column, and deleting a Post deletes its
                // options. The index on VoteOption.post serves lookups of options by post.
                MigrationSql.runAll(context,
                        "CREATE TABLE IF NOT EXISTS Post ('id' INTEGER NOT NULL, 'title' TEXT NOT NULL, 'type' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL, " +
                                "'img_url' TEXT, 'content' TEXT, 'flags' INTEGER NOT NULL, PRIMARY KEY('id'))",
                        "CREATE TABLE IF NOT EXISTS VoteOption ('id' INTEGER NOT NULL, 'post' INTEGER NOT NULL, 'data' TEXT NOT NULL, PRIMARY KEY('id')," +
                                " FOREIGN KEY('post') REFERENCES 'Post'('id') ON UPDATE CASCADE ON DELETE CASCADE)",
                        "CREATE INDEX index_VoteOption_post ON VoteOption ('post')",
                        "CREATE TABLE IF NOT EXISTS Purchase ('purchase_token' TEXT NOT NULL,'sku' TEXT NOT NULL, 'purchase_time' INTEGER NOT NULL, 'order_id' TEXT NOT NULL, " +
                                "'jwt' TEXT, 'flags' INTEGER NOT NULL, PRIMARY KEY('purchase_token'))"
                );

                // Shortcut is rebuilt rather than altered: create ShortcutNew, copy the rows, drop
                // Shortcut, then rename. The drop must come before the rename because the new
                // table takes the old name. The new columns original_label and original_icon start
                // NULL and original_icon_color starts at 0. The step 0 columns custom_icon,
                // custom_icon_color, disabled_message and disabled_reason are not in the new
                // layout. id becomes AUTOINCREMENT, but copied rows keep their old ids.
                MigrationSql.runAll(context,
                        "CREATE TABLE IF NOT EXISTS ShortcutNew (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT, " +
                                "`user` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `launch_intents` TEXT NOT NULL, `categories` TEXT NOT NULL, `label` TEXT NOT NULL, " +
                                "`original_label` TEXT, `normalized_label` TEXT NOT NULL, `flags` INTEGER NOT NULL, `icon` BLOB, `icon_color` INTEGER NOT NULL, " +
                                "`original_icon` BLOB, `original_icon_color` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, " +
                                "`fallback_app_id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `icon_res` TEXT, `long_label` TEXT, " +
                                "`rank` INTEGER NOT NULL)",
                        "INSERT INTO ShortcutNew (id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, original_label, normalized_label, flags, icon, icon_color, original_icon, " +
                                "original_icon_color, time_stamp, type, fallback_app_id, app_id, usage, icon_res, long_label, rank) SELECT id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, NULL,           " +
                                "normalized_label, flags, icon, icon_color, NULL,          0,                   time_stamp, type, fallback_app_id, app_id, usage, icon_res, long_label, rank FROM Shortcut",
                        "DROP TABLE Shortcut",
                        "ALTER TABLE ShortcutNew RENAME TO Shortcut"
                );

                return unit;
            }
            case 2: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 2 shifts widget alignment values down by one, and the order of the two
                // updates matters. With 1 to 0 first and then 2 to 1, a row at 2 ends at 1.
                // Swapped, that row would go 2 to 1 and then 1 to 0.
                context.exec("UPDATE Widget SET alignment = 0 WHERE alignment = 1");
                context.exec("UPDATE Widget SET alignment = 1 WHERE alignment = 2");
                return unit;
            }
            case 3: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 3 creates CustomIcon, keyed by item id and type, launcher icon pack and
                // suggestion index, with two lookup indexes. It also creates ContextualProfile,
                // whose feed_type is an autoincrement key. SQLite ignores the surrounding newlines
                // and indentation in the statement text.
                MigrationSql.runAll(context,
                        "\n" +
                                "                        CREATE TABLE IF NOT EXISTS CustomIcon (\n" +
                                "                            'item_id' INTEGER NOT NULL,\n" +
                                "                            'item_type' INTEGER NOT NULL,\n" +
                                "                            'flags' INTEGER NOT NULL,\n" +
                                "                            'icon_icon_pack_package_name' TEXT NOT NULL,\n" +
                                "                            'icon_resource_name' TEXT,\n" +
                                "                            'icon' BLOB,\n" +
                                "                            'icon_color' INTEGER NOT NULL,\n" +
                                "                            'launcher_icon_pack_package_name' TEXT NOT NULL,\n" +
                                "                            'suggestion_index' INTEGER NOT NULL,\n" +
                                "                            'version' INTEGER NOT NULL,\n" +
                                "                            PRIMARY KEY ('item_id', 'item_type', 'launcher_icon_pack_package_name', 'suggestion_index')\n" +
                                "                        )\n" +
                                "                        ",
                        "CREATE INDEX IF NOT EXISTS index_CustomIcon_item_id_item_type ON CustomIcon ('item_id', 'item_type')",
                        "CREATE INDEX IF NOT EXISTS index_CustomIcon_launcher_icon_pack_package_name ON CustomIcon ('launcher_icon_pack_package_name')",
                        "\n" +
                                "                        CREATE TABLE IF NOT EXISTS ContextualProfile (\n" +
                                "                            'feed_type' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                                "                            'uuid' TEXT NOT NULL,\n" +
                                "                            'flags' INTEGER NOT NULL,\n" +
                                "                            'creation_time' INTEGER NOT NULL,\n" +
                                "                            'last_trigger_time' INTEGER NOT NULL\n" +
                                "                        )\n" +
                                "                        "
                );
                // With this unique index, a second profile with an existing uuid fails to insert.
                // IF NOT EXISTS lets the step run on a database that already has the index.
                context.exec("CREATE UNIQUE INDEX IF NOT EXISTS index_ContextualProfile_uuid ON ContextualProfile (uuid)");
                return unit;
            }
            case 4: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 4 adds the Notification table, keyed by (key, post_time), so one key can be
                // stored once for each post time.
                context.exec("\n" +
                        "                        CREATE TABLE IF NOT EXISTS Notification (\n" +
                        "                            'key' TEXT NOT NULL,\n" +
                        "                            'package' TEXT NOT NULL,\n" +
                        "                            'user' INTEGER NOT NULL,\n" +
                        "                            'post_time' INTEGER NOT NULL,\n" +
                        "                            'reference_time' INTEGER NOT NULL,\n" +
                        "                            'removed_time' INTEGER NOT NULL,\n" +
                        "                            'time_zone_offset' INTEGER NOT NULL,\n" +
                        "                            'channel_id' TEXT,\n" +
                        "                            'parent_channel_id' TEXT,\n" +
                        "                            'channel_name' TEXT,\n" +
                        "                            'importance' INTEGER NOT NULL,\n" +
                        "                            'sentiment' INTEGER,\n" +
                        "                            'removed_reason' INTEGER NOT NULL,\n" +
                        "                            'category' TEXT,\n" +
                        "                            'shortcut_id' TEXT,\n" +
                        "                            'flags' INTEGER NOT NULL,\n" +
                        "                            PRIMARY KEY ('key', 'post_time')\n" +
                        "                        )\n" +
                        "                        ");
                // Sets bit value 512 on every Shortcut row that has bit value 2 set. For example,
                // flags 3 becomes 515 and flags 4 stays 4. The WHERE clause relies on SQLite
                // treating any nonzero result as true.
                context.exec("UPDATE Shortcut SET flags = flags | 512 WHERE  flags & 2");
                // The new column has no default, so existing rows hold NULL.
                context.exec("ALTER TABLE Shortcut ADD COLUMN icon_not_badged BLOB");
                // SQLite requires a non-NULL default when a NOT NULL column is added to a table
                // with rows. The default is computed once, at migration time: it is the device
                // zone's current offset in milliseconds, including any daylight saving in force at
                // that moment. For example, a zone at UTC+2 gives 7200000, and every existing Oc
                // row gets that same value.
                context.exec("ALTER TABLE Oc ADD COLUMN time_zone_offset INTEGER NOT NULL DEFAULT " + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
                // Existing Oc rows get a duration of 0.
                context.exec("ALTER TABLE Oc ADD COLUMN duration INTEGER NOT NULL DEFAULT 0");
                // Activity rows are keyed by start time and type, so one start time can hold one
                // row for each type.
                context.exec("\n" +
                        "                        CREATE TABLE IF NOT EXISTS Activity (\n" +
                        "                            'type' INTEGER NOT NULL,\n" +
                        "                            'start_time' INTEGER NOT NULL,\n" +
                        "                            'duration' INTEGER NOT NULL,\n" +
                        "                            'time_zone_offset' INTEGER NOT NULL,\n" +
                        "                            'flags' INTEGER NOT NULL,\n" +
                        "                             PRIMARY KEY ('start_time', 'type')\n" +
                        "                        )\n" +
                        "                        ");
                // Existing Feed rows start with flags 0.
                context.exec("ALTER TABLE Feed ADD COLUMN flags INTEGER NOT NULL DEFAULT 0");
                return unit;
            }
            case 5: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 5 deletes only Feed rows that match all three conditions. A row with type 0
                // and id 9 but item_type 0 is kept.
                context.exec("DELETE FROM Feed WHERE type = 0 AND id = 9 AND item_type != 0");
                return unit;
            }
            case 6: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 6 clears every flag on every Oc row, including the 1 that step 0 set on
                // copied launches.
                context.exec("UPDATE Oc SET flags = 0");
                context.exec("ALTER TABLE Feed ADD COLUMN upload_timestamp INTEGER NOT NULL DEFAULT 0");
                // Survey keeps one answer per question type and reference; a second insert for the
                // same pair conflicts with the primary key.
                context.exec("\n" +
                        "                CREATE TABLE IF NOT EXISTS Survey (\n" +
                        "                    'question_type' INTEGER NOT NULL,\n" +
                        "                    'question_reference' TEXT NOT NULL,\n" +
                        "                    'answer' INTEGER NOT NULL,\n" +
                        "                    'timestamp' INTEGER NOT NULL,\n" +
                        "                    'time_zone_offset' INTEGER NOT NULL,\n" +
                        "                    'flags' INTEGER NOT NULL,\n" +
                        "                     PRIMARY KEY ('question_type', 'question_reference')\n" +
                        "                )\n" +
                        "            ");
                return unit;
            }
            case 7: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 7 repacks id for Feed rows of type 1 or 3. The bits above the low 16 move
                // up 8 places and the low 16 bits stay. For example, id 0x00030005 (196613) gives
                // (3 << 24) | 5 = 0x03000005 (50331653). Running the step a second time would
                // shift the upper part again, so it has to run exactly once.
                context.exec("\n" +
                        "                UPDATE Feed\n" +
                        "                SET id = /* type */ ((id >> 16) << 24) | /* subId */ (id & 0xFFFF)\n" +
                        "                WHERE type = 1 OR type = 3\n" +
                        "             ");
                return unit;
            }
            case 8: {
                // One WHEN branch of the SQL CASE that maps a category name to its number
                NotificationCategory it = (NotificationCategory) ctx;
                // The category text goes between single quotes as it is, so the output is valid
                // SQL only if getAsString contains no quote. For example, a category with text X
                // and number 3 renders as WHEN 'X' THEN 3.
                return "WHEN '" + it.getAsString() + "' THEN " + it.getAsInt();
            }
            case 9: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 9 adds nullable custom_icon_id links from App and Shortcut into CustomIcon,
                // with ON DELETE SET NULL. It creates SimilarApp and replaces the marker text
                // '~none~' with an empty string in the launcher pack column.
                MigrationSql.runAll(context,
                        "ALTER TABLE App ADD COLUMN custom_icon_id INTEGER DEFAULT NULL REFERENCES CustomIcon(id) ON DELETE SET NULL",
                        "ALTER TABLE Shortcut ADD COLUMN custom_icon_id INTEGER DEFAULT NULL REFERENCES CustomIcon(id) ON DELETE SET NULL",
                        "\n" +
                                "                CREATE TABLE IF NOT EXISTS SimilarApp (\n" +
                                "                    'timestamp' INTEGER NOT NULL,\n" +
                                "                    'original_app_package_name' TEXT NOT NULL,\n" +
                                "                    'similar_app_package_name' TEXT NOT NULL,\n" +
                                "                    'similar_app_index' INTEGER NOT NULL,\n" +
                                "                    'flags' INTEGER NOT NULL,\n" +
                                "                     PRIMARY KEY ('original_app_package_name', 'similar_app_package_name', 'similar_app_index')\n" +
                                "                )\n" +
                                "            ",
                        "UPDATE CustomIcon SET launcher_icon_pack_package_name = '' WHERE launcher_icon_pack_package_name = '~none~'"
                );

                // The same replacement for the icon pack column. Both replacements must run before
                // the copy below, so that copied rows already carry the empty string.
                context.exec("UPDATE CustomIcon SET icon_icon_pack_package_name = '' WHERE icon_icon_pack_package_name = '~none~'");

                // The replacement table is created under a temporary name because the old
                // CustomIcon is still read by the copy below. trimIndent only strips the shared
                // indentation.
                context.exec(StringsKt.trimIndent("\n" +
                        "                CREATE TABLE IF NOT EXISTS CustomIconTemp (\n" +
                        "                    'id' INTEGER NOT NULL,\n" +
                        "                    'item_id' INTEGER NOT NULL,\n" +
                        "                    'item_type' INTEGER NOT NULL,\n" +
                        "                    'flags' INTEGER NOT NULL,\n" +
                        "                    'source_ippn' TEXT NOT NULL,\n" +
                        "                    'icon_package_name' TEXT,\n" +
                        "                    'icon_resource_name' TEXT,\n" +
                        "                    'launcher_ippn' TEXT NOT NULL,\n" +
                        "                    'timestamp' INTEGER NOT NULL,\n" +
                        "                    PRIMARY KEY ('id')\n" +
                        "                )\n" +
                        "            "));

                // Allows at most one row per item type, item id and launcher pack. With INSERT OR
                // IGNORE below, when several old rows map to one triple, only one of them is kept
                // and the rest are skipped.
                context.exec("CREATE UNIQUE INDEX index_custom_icon_info_id_launcher_ippn ON CustomIconTemp ('item_type', 'item_id', 'launcher_ippn')");

                // Read once, so every copied row gets the same timestamp.
                long timestamp = System.currentTimeMillis();

                // Old icons are copied only when this build flag is on. When it is off, the new
                // table stays empty and the link updates below set every custom_icon_id to NULL.
                if (BuildFlags.PRESERVE_CUSTOM_ICONS) {
                    try {
                        // Copies an old row only if (item_type, item_id, icon) matches an App row
                        // (type 0) or Shortcut row (type 2) that has bit value 64 set; the stored
                        // icon blob must equal the item's icon. id is not listed, so each row
                        // takes the row id SQLite assigns. Flags reset to 0, source_ippn takes the
                        // old icon pack name, icon_package_name is NULL, and icon_resource_name is
                        // carried over.
                        context.exec(
                                "INSERT OR IGNORE INTO CustomIconTemp (item_id, item_type, flags, source_ippn  , " +
                                        "icon_package_name, icon_resource_name, launcher_ippn  , timestamp) SELECT " +
                                        "item_id, item_type, 0,            icon_icon_pack_package_name, null," +
                                        "                     icon_resource_name, launcher_icon_pack_package_name, " +
                                        timestamp + "              " +
                                        "FROM CustomIcon WHERE (item_type, item_id, icon) IN (" +
                                        "  SELECT 0, id, icon FROM App WHERE flags & 64 != 0" +
                                        "  UNION" +
                                        "  SELECT 2, id, icon FROM Shortcut WHERE flags & 64 != 0" +
                                        ")"
                        );
                    } catch (SQLException e) {
                        // A failed copy is reported and not rethrown. The step then continues with
                        // no copied rows instead of aborting the whole upgrade.
                        ErrorReporter.report(e);
                    }
                }

                // The old table is dropped only after the copy. The links are filled only after
                // the rename, so the subqueries see the new ids. An App row gets the id of the
                // CustomIcon row with item_type 0 and the same item_id, or NULL if there is none;
                // Shortcut rows look up item_type 2 in the same way.
                MigrationSql.runAll(context,
                        "DROP TABLE CustomIcon",
                        "ALTER TABLE CustomIconTemp RENAME TO CustomIcon",
                        "UPDATE App SET custom_icon_id = (SELECT CustomIcon.id FROM CustomIcon WHERE CustomIcon.item_type = 0 AND CustomIcon.item_id = App.id)",
                        "UPDATE Shortcut SET custom_icon_id = (SELECT CustomIcon.id FROM CustomIcon WHERE CustomIcon.item_type = 2 AND CustomIcon.item_id = Shortcut.id)"
                );

                // Clears bit value 64 on all App and Shortcut rows. This has to come after the
                // copy, whose filter reads that bit; for example, flags 65 becomes 1.
                context.exec("UPDATE App SET flags = flags & ~64");
                context.exec("UPDATE Shortcut SET flags = flags & ~64");
                return unit;
            }
            case 10: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 10 adds a nullable column, so existing icons hold NULL.
                context.exec("ALTER TABLE CustomIcon ADD COLUMN icon_class_name TEXT DEFAULT NULL");
                return unit;
            }
            case 11: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 11 indexes the custom_icon_id columns added in step 9, deletes every
                // shortcut with bit value 32 set, and drops Post.
                MigrationSql.runAll(context,
                        "CREATE INDEX IF NOT EXISTS app_entity_custom_icon_id_index ON App (custom_icon_id)",
                        "CREATE INDEX IF NOT EXISTS shortcut_entity_custom_icon_id_index ON Shortcut (custom_icon_id)",
                        "DELETE FROM Shortcut WHERE flags & 32 != 0",
                        "DROP TABLE Post"
                );
                // No IF EXISTS here, so the step throws if VoteOption is already missing.
                context.exec("DROP TABLE VoteOption");
                return unit;
            }
            case 12: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 12 deletes survey answers of question type 0 and Activity rows of types 0
                // and 2 to 6. It also deletes every Activity row whose duration is below 1 or
                // above 86400000: a duration of 0 or 86400001 goes, 86400000 stays. The Purchase
                // update clears bit values 256 and 32, so flags 289 (256 + 32 + 1) becomes 1.
                MigrationSql.runAll(context,
                        "DELETE FROM Survey WHERE question_type = 0",
                        """
                                DELETE FROM Activity
                                WHERE type IN (
                                    0,
                                    2,
                                    3,
                                    4,
                                    5,
                                    6
                                )""",
                        """
                                DELETE FROM Activity WHERE duration < 1 OR duration > 86400000""",
                        "UPDATE Purchase SET flags = flags & ~(256 | 32)"
                );

                // Each of the three tables gets section_label, and existing rows hold '#' until
                // the column is written.
                context.exec("ALTER TABLE App ADD COLUMN section_label TEXT NOT NULL DEFAULT '#'");
                context.exec("ALTER TABLE Shortcut ADD COLUMN section_label TEXT NOT NULL DEFAULT '#'");
                context.exec("ALTER TABLE Widget ADD COLUMN section_label TEXT NOT NULL DEFAULT '#'");

                return unit;
            }
            case 13: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 13 splits channel data out of Notification. Each distinct user, package and
                // channel gets one NotificationChannel row, and notifications then refer to it by
                // internal_id.
                context.exec(
                        """
                                        CREATE TABLE IF NOT EXISTS NotificationChannel (
                                            'internal_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                                            'user' INTEGER NOT NULL,
                                            'package_name' TEXT NOT NULL,
                                            'channel_id' TEXT NOT NULL,
                                            'parent_channel_id' TEXT,
                                            'channel_name' TEXT
                                        )"""
                );
                // Because of this unique index, the channel copy below must yield each (user,
                // package_name, channel_id) once; its GROUP BY gives one row per group.
                context.exec("CREATE UNIQUE INDEX IF NOT EXISTS notification_channel_user_package_cid_index ON NotificationChannel ('user', 'package_name', 'channel_id')");
                // The new table stores key_hash and a numeric category in place of the key and
                // category text. It is built under a temporary name because Notification is still
                // read below.
                context.exec(StringsKt.trimIndent("\n" +
                        "            CREATE TABLE IF NOT EXISTS NotificationTemp(\n" +
                        "                'id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "                'key_hash' INTEGER NOT NULL,\n" +
                        "                'channel_internal_id' INTEGER NOT NULL,\n" +
                        "                'post_time' INTEGER NOT NULL,\n" +
                        "                'reference_time' INTEGER NOT NULL,\n" +
                        "                'removed_time' INTEGER NOT NULL,\n" +
                        "                'time_zone_offset' INTEGER NOT NULL,\n" +
                        "                'importance' INTEGER NOT NULL,\n" +
                        "                'user_sentiment' INTEGER NOT NULL,\n" +
                        "                'removal_reason' INTEGER NOT NULL,\n" +
                        "                'category' INTEGER NOT NULL,\n" +
                        "                'flags' INTEGER NOT NULL\n" +
                        "            )\n" +
                        "            "
                ));

                // Indexes post_time on the new table; the index stays with it through the rename.
                context.exec("CREATE INDEX IF NOT EXISTS notification_post_time_index ON NotificationTemp ('post_time')");

                // Within each group, SQLite's rule for bare columns beside a lone MAX takes
                // parent_channel_id and channel_name from the row with the latest post_time, so
                // the newest channel name is kept. A NULL channel_id is stored as ''.
                context.exec("""
                        INSERT INTO NotificationChannel (
                            user, package_name, channel_id, parent_channel_id, channel_name
                        )
                        SELECT
                            user,
                            package,
                            COALESCE(channel_id, ''),
                            parent_channel_id,
                            channel_name
                        FROM (
                            SELECT *, Max(post_time)
                            FROM Notification
                            GROUP BY user, package, channel_id
                        );""");

                // Joins each old notification to its channel on user and package, comparing
                // channel ids with NULL read as '' on both sides, as in the insert above. key_hash
                // is 0 for every row, and a NULL sentiment becomes -2. The category CASE gets its
                // WHEN lines from ListUtils.joinWith over NotificationCategory entries with
                // DatabaseMigration(8); text that matches no entry, NULL included, falls to NONE's
                // number. Activity rows of type 1 with duration 10800001 are deleted, while
                // 10800000 is kept.
                MigrationSql.runAll(context,
                        StringsKt.trimIndent(
                                "\n" +
                                        "            INSERT INTO NotificationTemp (\n" +
                                        "                key_hash,\n" +
                                        "                channel_internal_id,\n" +
                                        "                post_time,\n" +
                                        "                reference_time,\n" +
                                        "                removed_time,\n" +
                                        "                time_zone_offset,\n" +
                                        "                importance,\n" +
                                        "                user_sentiment,\n" +
                                        "                removal_reason,\n" +
                                        "                category,\n" +
                                        "                flags\n" +
                                        "            )\n" +
                                        "            SELECT 0,\n" +
                                        "            nc.internal_id,\n" +
                                        "            n.post_time,\n" +
                                        "            n.reference_time,\n" +
                                        "            n.removed_time,\n" +
                                        "            n.time_zone_offset,\n" +
                                        "            n.importance,\n" +
                                        "            COALESCE(n.sentiment, -2),\n" +
                                        "            n.removed_reason,\n" +
                                        "            CASE n.category\n" +
                                        "                " + ListUtils.joinWith(NotificationCategory.getEntries(), "\n", null, null, new DatabaseMigration(8), 30) + "\n" +
                                        "                ELSE " + NotificationCategory.NONE.getAsInt() + "\n" +
                                        "            END,\n" +
                                        "            n.flags\n" +
                                        "            FROM Notification n, NotificationChannel nc\n" +
                                        "            WHERE n.user = nc.user\n" +
                                        "                AND n.package = nc.package_name\n" +
                                        "                AND COALESCE(n.channel_id, '') = nc.channel_id;\n" +
                                        "            "
                        ),
                        "DROP TABLE Notification",
                        "ALTER TABLE NotificationTemp RENAME TO Notification",
                        """
                                DELETE FROM Activity
                                WHERE type = 1 AND
                                    (duration < 1 OR duration > 10800000)"""
                );
                return unit;
            }
            case 14: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 14 creates AppUseSession and AppUseId. Deleting an AppUseId row deletes its
                // sessions, and start_time as primary key allows one session per start time.
                // AppUseId has a unique package name index. The step also drops Survey.
                MigrationSql.runAll(context,
                        """
                                CREATE TABLE IF NOT EXISTS AppUseSession (
                                    'app_id' INTEGER NOT NULL REFERENCES AppUseId(internal_id) ON DELETE CASCADE,
                                    'start_time' INTEGER PRIMARY KEY NOT NULL,
                                    'duration' INTEGER NOT NULL,
                                    'time_zone_offset' INTEGER NOT NULL,
                                    'flags' INTEGER NOT NULL
                                )""",
                        """
                                CREATE TABLE IF NOT EXISTS AppUseId (
                                    'internal_id' INTEGER PRIMARY KEY NOT NULL,
                                    'package_name' TEXT NOT NULL
                                )""",
                        "CREATE UNIQUE INDEX IF NOT EXISTS app_use_id_package_name_index ON AppUseId ('package_name')",
                        "DROP TABLE IF EXISTS Survey"
                );
                // SurveyResponse is keyed by timestamp alone, so two responses with the same
                // timestamp conflict.
                context.exec("\n" +
                        "                CREATE TABLE IF NOT EXISTS SurveyResponse (\n" +
                        "                    'question_type' TEXT NOT NULL,\n" +
                        "                    'question_text' TEXT NOT NULL,\n" +
                        "                    'question_reference' TEXT NOT NULL,\n" +
                        "                    'response_data' TEXT NOT NULL,\n" +
                        "                    'response_text' TEXT NOT NULL,\n" +
                        "                    'timestamp' INTEGER NOT NULL,\n" +
                        "                    'time_zone_offset' INTEGER NOT NULL,\n" +
                        "                    'upload_timestamp' INTEGER NOT NULL,\n" +
                        "                    'flags' INTEGER NOT NULL,\n" +
                        "                     PRIMARY KEY ('timestamp')\n" +
                        "                )\n" +
                        "            ");
                return unit;
            }
            case 15: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 15 drops the three tables from step 14, with IF EXISTS so it works whether
                // or not step 14 ran. It then recreates Survey with the same layout as step 6.
                MigrationSql.runAll(context,
                        "DROP TABLE IF EXISTS AppUseId",
                        "DROP TABLE IF EXISTS AppUseSession",
                        "DROP TABLE IF EXISTS SurveyResponse",
                        "\n" +
                                "                CREATE TABLE IF NOT EXISTS Survey (\n" +
                                "                    'question_type' INTEGER NOT NULL,\n" +
                                "                    'question_reference' TEXT NOT NULL,\n" +
                                "                    'answer' INTEGER NOT NULL,\n" +
                                "                    'timestamp' INTEGER NOT NULL,\n" +
                                "                    'time_zone_offset' INTEGER NOT NULL,\n" +
                                "                    'flags' INTEGER NOT NULL,\n" +
                                "                     PRIMARY KEY ('question_type', 'question_reference')\n" +
                                "                )\n" +
                                "            "
                );
                return unit;
            }
            case 16: {
                SqliteDatabase context = (SqliteDatabase) ctx;
                // Step 16 stores one font metadata row per id and variant, each holding three REAL
                // scale factors.
                context.exec("""
                        CREATE TABLE IF NOT EXISTS RemoteFontMetadata (
                            'id' TEXT NOT NULL,
                            'variant' TEXT NOT NULL,
                            'scale' REAL NOT NULL,
                            'alphabet_scale' REAL NOT NULL,
                            'clock_scale' REAL NOT NULL,
                            PRIMARY KEY ('id', 'variant')
                        )""");
                return unit;
            }
            case 17: {
                ComponentHolder it = (ComponentHolder) ctx;
                return it.component;
            }
            case 18: {
                ActivityHost it = (ActivityHost) ctx;
                // Fills a dialog host with the localized deep links check title and a fixed,
                // untranslated message. The 6 is passed to DialogUtils.setContent unchanged.
                CharSequence title = it.context.getText(R.string.deep_links_check_title);
                it.setTitle(title);
                DialogUtils.setContent(it, "Cannot check that on below Android 12", 6);
                return unit;
            }
            case 19: {
                ActivityHost it = (ActivityHost) ctx;
                // Same dialog as step 18, with a different fixed message.
                CharSequence title = it.context.getText(R.string.deep_links_check_title);
                it.setTitle(title);
                DialogUtils.setContent(it, "UserState is null", 6);
                return unit;
            }
            case 20: {
                ActivityHost it = (ActivityHost) ctx;
                // The title is the literal "Success" and the button text is the localized okay
                // label. The other arguments go to DialogUtils.showMessage as written.
                it.setTitle("Success");
                DialogUtils.showMessage(it, it.context.getText(R.string.button_okay), null, false, false, null, 62);
                return unit;
            }
            case 21: {
                ComponentEntry it = (ComponentEntry) ctx;
                // Formats an entry as its name followed by its detail in parentheses: name "a" and
                // detail "b" give "a (b)". A null field prints as "null".
                return it.name + " (" + it.detail + ")";
            }
            case 22: {
                Context it = (Context) ctx;
                // Layers a logo foreground over a plain white ColorDrawable background. Steps 23
                // and 24 follow the same pattern, and step 24 takes its background from a color
                // resource.
                Drawable drawable = it.getDrawable(R.drawable.ic_logo_youtube_foreground);
                ColorDrawable background = new ColorDrawable(Color.WHITE);
                return new LayeredIconSpec(background, drawable, true, 8);
            }
            case 23: {
                Context context = (Context) ctx;
                Drawable drawable = context.getDrawable(R.drawable.ic_logo_google_translate_foreground);
                ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                return new LayeredIconSpec(colorDrawable, drawable, true, 8);
            }
            case 24: {
                Context context = (Context) ctx;
                Drawable drawable = context.getDrawable(R.drawable.ic_logo_wolfram_alpha_foreground);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.wolfram_alpha));
                return new LayeredIconSpec(colorDrawable, drawable, true, 8);
            }
            case 25: {
                Context context = (Context) ctx;
                // Uses the app's launcher foreground over a background taken from a color
                // resource. Step 26 builds an identical icon.
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.niagara_ocean));
                Drawable drawable = context.getDrawable(R.drawable.ic_launcher_foreground);
                return new LayeredIconSpec(colorDrawable, drawable, true, 8);
            }
            case 26: {
                Context context = (Context) ctx;
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.niagara_ocean));
                Drawable drawable = context.getDrawable(R.drawable.ic_launcher_foreground);
                return new LayeredIconSpec(colorDrawable, drawable, true, 8);
            }
            case 27: {
                Context it = (Context) ctx;
                // Combines a category drawable with a color resolved from the theme attribute
                // onBackgroundColor. The null and 6 are passed to AttrResolver.resolveAttr as
                // written.
                return AppUtils.combineIcons(
                        it.getDrawable(R.drawable.ic_ip_cat_music),
                        AttrResolver.resolveAttr(it, R.attr.onBackgroundColor, null, 6)
                );
            }
            case 28: {
                DefaultLauncherDialog it = (DefaultLauncherDialog) ctx;
                Context context = it.context;

                // Fills the survey onboarding dialog with a message, a header icon, two items that
                // each have a title, description and icon, and two buttons. Every text comes from
                // the dialog's own context.
                it.setMessage(
                        context.getText(R.string.wi_survey_onboarding_tip_message),
                        null
                );
                it.iconRes = R.drawable.ic_ip_act_sapling;
                it.flag = true;
                // Each item gets a new Object as its first argument, so no two items share that
                // value.
                DialogUtils.addItem(
                        it,
                        new Object(),
                        context.getText(R.string.wi_survey_onboarding_dialog_opinion_title),
                        context.getText(R.string.wi_survey_onboarding_dialog_opinion_description),
                        it.loadIcon(R.drawable.ic_ip_cat_text_messaging),
                        null,
                        false,
                        880
                );
                DialogUtils.addItem(
                        it,
                        new Object(),
                        context.getText(R.string.wi_survey_onboarding_dialog_surveys_title),
                        context.getText(R.string.wi_survey_onboarding_dialog_surveys_description),
                        it.loadIcon(R.drawable.ic_ip_act_survey),
                        null,
                        false,
                        880
                );

                // Both buttons get null as their second argument, so no action is attached to them
                // here.
                DialogUtils.setPrimaryButton(
                        it,
                        context.getText(R.string.button_count_me_in),
                        null,
                        6
                );
                it.setNegativeButton(context.getText(R.string.button_no_thanks), null);
                return unit;
            }
            default: {
                // Any index not handled above ends here. It builds the phone satisfaction question
                // with six options, ordered from very dissatisfied to very satisfied.
                Context context = (Context) ctx;
                // Only the two end options pass a description string. The four middle ones use a
                // constructor that takes the icon and then the number 4. The trailing 954 is
                // passed to SurveyQuestion as written.
                return new SurveyQuestion(
                        SurveyQuestionType.PHONE_SATISFACTION,
                        null,
                        context.getText(R.string.wi_survey_phone_satisfaction_title),
                        null,
                        null,
                        CollectionsKt.listOf(new SurveyOption[]{
                                new SurveyOption(
                                        SurveyResponseType.VERY_DISSATISFIED,
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_very_dissatisfied),
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_very_dissatisfied_description),
                                        R.drawable.ic_ip_act_sentiment_very_dissatisfied
                                ),
                                new SurveyOption(
                                        SurveyResponseType.DISSATISFIED,
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_dissatisfied),
                                        R.drawable.ic_ip_act_sentiment_dissatisfied,
                                        4
                                ),
                                new SurveyOption(
                                        SurveyResponseType.SLIGHTLY_DISSATISFIED,
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_slightly_dissatisfied),
                                        R.drawable.ic_ip_act_sentiment_slightly_dissatisfied,
                                        4
                                ),
                                new SurveyOption(
                                        SurveyResponseType.SLIGHTLY_SATISFIED,
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_slightly_satisfied),
                                        R.drawable.ic_ip_act_sentiment_slightly_satisfied,
                                        4
                                ),
                                new SurveyOption(
                                        SurveyResponseType.SATISFIED,
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_satisfied),
                                        R.drawable.ic_ip_act_sentiment_satisfied,
                                        4
                                ),
                                new SurveyOption(
                                        SurveyResponseType.VERY_SATISFIED,
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_very_satisfied),
                                        context.getText(R.string.wi_survey_phone_satisfaction_option_very_satisfied_description),
                                        R.drawable.ic_ip_act_sentiment_very_satisfied
                                )
                        }),
                        954
                );
            }
        }
    }
}
