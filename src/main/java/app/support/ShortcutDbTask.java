/*
 * Runs one behaviour per call, picked by the integer taskId fixed at construction: reads and
 * deletes on the Shortcut, Purchase and SimilarApp tables, setup of dialog hosts, and small value
 * conversions. The argument's expected type depends on the id, and each case casts it before use,
 * so an object of the wrong kind fails with a ClassCastException. Database cases open a cursor,
 * read or step it, and close it in a finally block, then return a list, a count or Unit. Ids 10
 * and 19 share loadShortcutRecords, which narrows its query by the optional profileId field. Every
 * throwable raised inside invoke leaves it unchanged through rethrow.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.util.exception.EntityException;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.random.Random;
import kotlin.text.StringsKt;

/**
 * A single Executable whose behaviour is chosen by taskId. Each id expects its own argument type
 * in invoke, and any id without a case of its own falls through to the default branch.
 */
public final class ShortcutDbTask implements Executable {
    /**
     * Chooses the switch case in invoke; it is final, so one instance always runs the same
     * behaviour, and an id not listed there goes to the default dialog case.
     */
    public final int taskId;

    /**
     * Leaves profileId null, so ids 10 and 19 read without a user filter.
     */
    public ShortcutDbTask(int taskId) {
        this.taskId = taskId;
    }

    public ShortcutDbTask(AppDatabase appDatabase, int taskId) {
        this.taskId = taskId;
    }

    /**
     * The profile whose shortcuts task 10 loads, or null.
     */
    public Long profileId;

    /**
     * Task 10 of one profile: its rows of task 19, the stored shortcuts.
     */
    public ShortcutDbTask(int taskId, long profileId, AppDatabase appDatabase) {
        // The long profileId is boxed into the nullable field; once set, id 10 loads records
        // instead of running its null check.
        this.taskId = taskId;
        // Task 19 also reads this field, so a record load from this instance is limited to this
        // user too.
        this.profileId = profileId;
    }

    // Blank labels become four spaces, other labels get a four-space prefix.
    private final Object padLabel(Object obj) {
        // The cast means a non-String argument fails with ClassCastException rather than being
        // padded.
        String label = (String) obj;
        // A blank label is empty or only whitespace; only those short of four characters are
        // replaced, e.g. "" or "  " become four spaces, while a blank label of five spaces comes
        // back unchanged.
        if (StringsKt.isBlank(label)) {
            if (label.length() < 4) {
                return "    ";
            }
            return label;
        }
        // Any label with visible text gets the prefix, e.g. "Mail" becomes "    Mail", so the
        // result is four characters longer than the input.
        return "    ".concat(label);
    }

    private final Object countSimilarApps(Object connection) throws Exception {
        // The argument must be a DbConnection; the count query yields a single column read at
        // index 0.
        DbCursor cursor = ((DbConnection) connection).query("SELECT COUNT(*) FROM SimilarApp");
        int count;
        try {
            // If the cursor has no row the count is 0; otherwise the long count is narrowed to int
            // before it is boxed as the result.
            count = cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
        } finally {
            // Closing in finally frees the cursor even when reading the count throws.
            cursor.close();
        }
        return count;
    }

    private final Object loadShortcutRecords(Object connection) throws Exception {
        // Without a profile every type 0 row is read; with one, the user column must equal the
        // bound profile id.
        DbCursor cursor = ((DbConnection) connection)
                .query(this.profileId == null ? "\n        SELECT id, shortcut_id, time_stamp, package_name, user, flags FROM Shortcut\n        WHERE type = 0\n        "
                        : "SELECT id, shortcut_id, time_stamp, package_name, user, flags FROM Shortcut WHERE type = 0 AND user = ?");
        // The placeholder exists only in the filtered query text, so binding is done only in that
        // branch; index 1 is the first and only parameter.
        if (this.profileId != null) {
            cursor.bindLong(1, this.profileId);
        }
        ArrayList<ShortcutRecord> records;
        try {
            // An empty result gives an empty list, and the replaceAll pass below then does
            // nothing.
            records = new ArrayList<>();
            while (cursor.moveToNext()) {
                cursor.getLong(0);
                // Columns are read by the position they have in the SELECT list, so reordering
                // that list means changing these indexes too.
                String shortcutId = cursor.getString(1);
                long timeStamp = cursor.getLong(2);
                String packageName = cursor.getString(3);
                long user = cursor.getLong(4);
                // Flags are stored as a long and narrowed to int for the record.
                int flags = (int) cursor.getLong(5);
                records.add(new ShortcutRecord(flags, timeStamp, user, shortcutId, packageName));
            }
        } finally {
            // The cursor is closed before the second pass, which issues its own queries on the
            // same connection per record.
            cursor.close();
        }
        // Each record is read again whole, with the label and launch intents that its lists show
        // and start.
        records.replaceAll(record -> (ShortcutRecord) new QueryAction(0, record.user, record.packageName, record.shortcutId).invoke((DbConnection) connection));
        // The returned list holds the replaced records, in the order the first query produced
        // them.
        return records;
    }

    private final Object toHex(Object obj) {
        Byte value = (Byte) obj;
        // Formats one byte as two lower-case hex digits; a negative byte is shown as its unsigned
        // value, e.g. 10 gives "0a" and -1 gives "ff".
        return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
    }

    /**
     * Each case casts obj to the type it needs and returns either a computed value or
     * Unit.INSTANCE for cases that only act on their argument.
     */
    @Override
    public final Object invoke(Object obj) {
        // All cases run inside one try, so any exception, checked or not, goes through rethrow
        // below.
        try {
            switch (this.taskId) {
                case 0:
                    {
                        // The DELETE removes every Purchase row; it is stepped once through
                        // moveToNext, and its result is not read.
                        DbCursor cursor = ((DbConnection) obj).query("DELETE FROM Purchase");
                        try {
                            cursor.moveToNext();
                        } finally {
                            // Closing in finally runs even if stepping the DELETE throws.
                            cursor.close();
                        }
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        ProgressListener listener = (ProgressListener) obj;
                        // Reports 0.1 as the progress value together with the numbers 3 and 0, and
                        // the call's return is ignored.
                        listener.updateProgress(0.1F, 3, 0);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        ActivityHost host = (ActivityHost) obj;
                        // The host's own context builds a message from a title string and a
                        // message string, which is then set as the dialog content.
                        DialogUtils.setContent(host,
                                Messages.buildTitledMessage(host.context,
                                R.string.invite_gift_redeeming_success_pro_dialog_title, host,
                                R.string.invite_gift_redeeming_success_pro_dialog_message), 6);
                        return Unit.INSTANCE;
                    }
                case 3:
                    // Any Number works here because doubleValue widens it; e.g. 1 or 1.0 gives
                    // true, 0.99 gives false.
                    return ((Number) ((ValueEntry) obj).value).doubleValue() >= 1.0;
                case 4:
                    // Raises the Double to the seventh power, scales it and adds a small offset:
                    // 1.0 gives 0.34128, 0.5 gives 0.0078125 × 0.34 + 0.00128 = 0.00393625, and
                    // 0.0 gives 0.00128.
                    return Math.pow((Double) obj, 7) * 0.34 + 0.00128;
                case 5:
                    ((ShortcutQueryHost) obj).reloadShortcuts();
                    return Unit.INSTANCE;
                case 6:
                    {
                        ItemState state = (ItemState) obj;
                        // True only when the item is available and not restricted; an available
                        // but restricted item gives false.
                        return state.isAvailable() && !state.isRestricted();
                    }
                case 7:
                    {
                        ValueWrapper wrapper = (ValueWrapper) obj;
                        FormatConfig config = FormatConfigs.DEFAULT;
                        // Only the wrapped value is passed on, and the formatted result is
                        // returned as is.
                        return Formatting.format(wrapper.value);
                    }
                case 8:
                    {
                        ActivityHost host = (ActivityHost) obj;
                        // The context of the host supplies every string, so resources resolve
                        // against that host's configuration.
                        Context context = host.context;
                        // Sets the title, then the icon, message and positive button, building the
                        // dialog in that sequence on the same host.
                        host.setTitle(context.getText(R.string.restricted_settings_title));
                        DialogUtils.setIcon(host, R.drawable.ic_ip_act_lock, 6);
                        // The message is built from the restricted settings text and the
                        // read_article string and shown with a DialogSpacing of 3 and 6.
                        DialogUtils.showMessage(host,
                                Messages.buildMessage(context,
                                R.string.restricted_settings_message, host, 6, R.string.read_article), null, false,
                                false, new DialogSpacing(3, 6, null), 30);
                        // The positive button gets the i_read_the_article text and a null second
                        // argument.
                        DialogUtils.setPositiveButton(host, context.getText(R.string.i_read_the_article), null, 6);
                        return Unit.INSTANCE;
                    }
                case 9:
                    // nextInt(2147418112) gives 0 to 2147418111, so adding 65536 yields 65536 to
                    // 2147483647; the result never falls below 65536 and the sum never passes
                    // Integer.MAX_VALUE.
                    return Random.Default.nextInt(2147418112) + 65536;
                case 10:
                    // With a profile, id 10 behaves like id 19 but limited to that user.
                    if (this.profileId != null) {
                        return loadShortcutRecords(obj);
                    }
                    // Without a profile, id 10 only answers whether the argument is null, as a
                    // Boolean.
                    return obj == null;
                case 11:
                    {
                        // Fills the dialog with a title, a body, three items each with its own
                        // title, description and icon, and a primary and a negative button.
                        DefaultLauncherDialog dialog = (DefaultLauncherDialog) obj;
                        Context context = dialog.context;
                        dialog.setTitle(context.getText(R.string.almost_done), null);
                        // The body text comes from the dialog's context; the false flag and the
                        // number 14 are passed through to DialogUtils.
                        DialogUtils.setBody(dialog,
                                context.getText(R.string.set_default_launcher_dialog_description), false, 14);
                        // Each item gets a fresh Object as its first value, so no two items share
                        // that value.
                        DialogUtils.addItem(dialog, new Object(),
                                context.getText(R.string.set_default_launcher_dialog_new_home_title),
                                context.getText(R.string.set_default_launcher_dialog_new_home_description),
                                dialog.loadIcon(R.drawable.ic_ip_act_home), null, false, 880);
                        DialogUtils.addItem(dialog, new Object(),
                                context.getText(R.string.set_default_launcher_dialog_launch_apps_title),
                                context.getText(R.string.set_default_launcher_dialog_launch_apps_description),
                                dialog.loadIcon(R.drawable.ic_ip_act_launch), null, false, 880);
                        DialogUtils.addItem(dialog, new Object(),
                                context.getText(R.string.set_default_launcher_dialog_revert_back_title),
                                context.getText(R.string.set_default_launcher_dialog_revert_back_description),
                                dialog.loadIcon(R.drawable.ic_ip_act_replay), null, false, 880);
                        // The primary button carries the set-as-default text; the negative button
                        // below gets its own wording.
                        DialogUtils.setPrimaryButton(dialog, context.getText(R.string.button_set_as_default), null, 6);
                        dialog.setNegativeButton(context.getText(R.string.button_i_am_unsure), null);
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        // Built like id 11 but with a reminder item in place of the first two
                        // items and a not-now negative button.
                        DefaultLauncherDialog dialog = (DefaultLauncherDialog) obj;
                        Context context = dialog.context;
                        dialog.setTitle(context.getText(R.string.set_default_launcher_unsure_dialog_title), null);
                        DialogUtils.setBody(dialog,
                                context.getText(R.string.set_default_launcher_unsure_dialog_message), false, 14);
                        // The reminder item is added before the revert item, so it is the first of
                        // the two items.
                        DialogUtils.addItem(dialog, new Object(), context.getText(R.string.get_a_reminder),
                                context.getText(R.string.set_default_launcher_unsure_dialog_reminder_description),
                                dialog.loadIcon(R.drawable.ic_ip_act_bell), null, false, 880);
                        DialogUtils.addItem(dialog, new Object(),
                                context.getText(R.string.set_default_launcher_dialog_revert_back_title),
                                context.getText(R.string.set_default_launcher_dialog_revert_back_description),
                                dialog.loadIcon(R.drawable.ic_ip_act_replay), null, false, 880);
                        DialogUtils.setPrimaryButton(dialog, context.getText(R.string.button_set_as_default), null, 6);
                        // Only this negative button text differs from id 11's own buttons, while
                        // the primary button text is the same.
                        dialog.setNegativeButton(context.getText(R.string.button_not_now), null);
                        return Unit.INSTANCE;
                    }
                case 13:
                    {
                        ProgressListener listener = (ProgressListener) obj;
                        // Reports the same progress as id 1, with 0.1, 3 and 0.
                        listener.updateProgress(0.1F, 3, 0);
                        return Unit.INSTANCE;
                    }
                case 14:
                    {
                        DbCursor cursor = ((DbConnection) obj)
                                .query("\n        SELECT id, package_name, class_name, user, shortcut_id, launch_intents, label, normalized_label, section_label, flags, type, usage, custom_icon_id FROM Shortcut\n        WHERE flags & 2\n        ORDER BY id ASC\n        ");
                        ArrayList<ShortcutListItem> items;
                        try {
                            items = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                int id = (int) cursor.getLong(0);
                                String packageName = cursor.getString(1);
                                // class_name may be NULL in the table, so it is checked before
                                // reading; reading it as a string without the check could not tell
                                // NULL apart.
                                String className = cursor.isNull(2) ? null : cursor.getString(2);
                                long user = cursor.getLong(3);
                                String shortcutId = cursor.getString(4);
                                String launchIntents = cursor.getString(5);
                                String label = cursor.getString(6);
                                String normalizedLabelText = cursor.getString(7);
                                // The stored normalized text is parsed into a ShortcutTag before
                                // the item is built.
                                ShortcutTag normalizedLabel = ShortcutTagParser.parse(normalizedLabelText);
                                String sectionLabel = cursor.getString(8);
                                int flags = (int) cursor.getLong(9);
                                int type = (int) cursor.getLong(10);
                                int usage = (int) cursor.getLong(11);
                                // A NULL custom_icon_id becomes a null Long; otherwise the value
                                // is boxed.
                                Long customIconId = cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12));
                                // Constructor arguments follow the SELECT column order, the same
                                // order used for the reads above.
                                items.add(new ShortcutListItem(id, packageName, className, user, shortcutId,
                                        launchIntents, label, normalizedLabel, sectionLabel, flags, type, usage,
                                        customIconId));
                            }
                        } finally {
                            cursor.close();
                        }
                        // An empty table or no matching rows gives an empty list.
                        return items;
                    }
                case 15:
                    {
                        // SELECT * leaves column order to the table, so every index below is
                        // looked up by name once before the loop rather than by position.
                        DbCursor cursor = ((DbConnection) obj).query("SELECT * FROM Shortcut");
                        ArrayList<ShortcutEntity> shortcuts;
                        try {
                            int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                            int packageNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "package_name");
                            int classNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "class_name");
                            int userColumn = CursorUtils.getColumnIndexOrThrow(cursor, "user");
                            int shortcutIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "shortcut_id");
                            int launchIntentsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "launch_intents");
                            int categoriesColumn = CursorUtils.getColumnIndexOrThrow(cursor, "categories");
                            int labelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "label");
                            int originalLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_label");
                            int normalizedLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "normalized_label");
                            int sectionLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "section_label");
                            int flagsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "flags");
                            int originalIconColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_icon");
                            int timeStampColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time_stamp");
                            int typeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "type");
                            int fallbackAppIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "fallback_app_id");
                            int appIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "app_id");
                            int usageColumn = CursorUtils.getColumnIndexOrThrow(cursor, "usage");
                            int iconResColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_res");
                            int longLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "long_label");
                            int rankColumn = CursorUtils.getColumnIndexOrThrow(cursor, "rank");
                            int customIconIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "custom_icon_id");
                            int iconColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon");
                            int iconNotBadgedColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_not_badged");
                            int originalIconColorColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_icon_color");
                            int iconColorColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_color");
                            // The list is only created after every column lookup succeeds, so a
                            // lookup failure skips straight to closing the cursor.
                            shortcuts = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // Nullable columns are checked with isNull before reading; the
                                // others are read directly.
                                int id = (int) cursor.getLong(idColumn);
                                String packageName = cursor.getString(packageNameColumn);
                                String className = cursor.isNull(classNameColumn) ? null : cursor.getString(classNameColumn);
                                long user = cursor.getLong(userColumn);
                                String shortcutId = cursor.getString(shortcutIdColumn);
                                String launchIntents = cursor.getString(launchIntentsColumn);
                                String categories = cursor.getString(categoriesColumn);
                                String label = cursor.getString(labelColumn);
                                String originalLabel = cursor.isNull(originalLabelColumn) ? null : cursor.getString(originalLabelColumn);
                                String normalizedLabelText = cursor.getString(normalizedLabelColumn);
                                ShortcutTag normalizedLabel = ShortcutTagParser.parse(normalizedLabelText);
                                String sectionLabel = cursor.getString(sectionLabelColumn);
                                int flags = (int) cursor.getLong(flagsColumn);
                                // The original icon is a blob and may be NULL, giving a null
                                // array.
                                byte[] originalIcon = cursor.isNull(originalIconColumn) ? null : cursor.getBlob(originalIconColumn);
                                long timeStamp = cursor.getLong(timeStampColumn);
                                int type = (int) cursor.getLong(typeColumn);
                                int fallbackAppId = (int) cursor.getLong(fallbackAppIdColumn);
                                int appId = (int) cursor.getLong(appIdColumn);
                                int usage = (int) cursor.getLong(usageColumn);
                                String iconRes = cursor.isNull(iconResColumn) ? null : cursor.getString(iconResColumn);
                                String longLabel;
                                if (cursor.isNull(longLabelColumn)) {
                                    longLabel = null;
                                } else {
                                    longLabel = cursor.getString(longLabelColumn);
                                }
                                int rank = (int) cursor.getLong(rankColumn);
                                Long customIconId = cursor.isNull(customIconIdColumn) ? null : Long.valueOf(cursor.getLong(customIconIdColumn));
                                // The entity takes the columns read so far through its
                                // constructor; the icons and colors are set on its fields
                                // afterwards.
                                ShortcutEntity entity = new ShortcutEntity(id, packageName, className, user, shortcutId,
                                        launchIntents, categories, label, originalLabel, normalizedLabel, sectionLabel,
                                        flags, originalIcon, timeStamp, type, fallbackAppId, appId, usage, iconRes,
                                        longLabel, rank, customIconId);
                                // A NULL icon column leaves the field null rather than an empty
                                // array.
                                if (cursor.isNull(iconColumn)) {
                                    entity.icon = null;
                                } else {
                                    entity.icon = cursor.getBlob(iconColumn);
                                }
                                if (cursor.isNull(iconNotBadgedColumn)) {
                                    entity.iconNotBadged = null;
                                } else {
                                    entity.iconNotBadged = cursor.getBlob(iconNotBadgedColumn);
                                }
                                // Both colors are stored as longs and narrowed to int.
                                entity.originalIconColor = (int) cursor.getLong(originalIconColorColumn);
                                entity.iconColor = (int) cursor.getLong(iconColorColumn);
                                shortcuts.add(entity);
                            }
                        } finally {
                            cursor.close();
                        }
                        // The list keeps the order the query returned, which this query does not
                        // specify.
                        return shortcuts;
                    }
                case 16:
                    {
                        // The type value is bound instead of being written into the SQL, through
                        // the single placeholder at index 1.
                        DbCursor cursor = ((DbConnection) obj).query("SELECT id FROM Shortcut WHERE type = (?)");
                        // Only rows with type 0 are selected.
                        long shortcutType = 0;
                        ArrayList<Integer> ids;
                        try {
                            // Binding inside the try means the cursor is closed even if the bind
                            // fails.
                            cursor.bindLong(1, shortcutType);
                            ids = new ArrayList<>();
                            while (cursor.moveToNext()) {
                                // Each id is narrowed from long to int and boxed.
                                ids.add(Integer.valueOf((int) cursor.getLong(0)));
                            }
                        } finally {
                            cursor.close();
                        }
                        return ids;
                    }
                case 17:
                    {
                        DbCursor cursor = ((DbConnection) obj)
                                .query("\n        SELECT * FROM Shortcut\n        WHERE type == 0\n        ORDER BY (flags & 4) DESC, rank ASC\n        ");
                        ArrayList<ShortcutEntity> shortcuts;
                        try {
                            // Columns are found by name as in id 15, since SELECT * gives no fixed
                            // order.
                            int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                            int packageNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "package_name");
                            int classNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "class_name");
                            int userColumn = CursorUtils.getColumnIndexOrThrow(cursor, "user");
                            int shortcutIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "shortcut_id");
                            int launchIntentsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "launch_intents");
                            int categoriesColumn = CursorUtils.getColumnIndexOrThrow(cursor, "categories");
                            int labelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "label");
                            int originalLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_label");
                            int normalizedLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "normalized_label");
                            int sectionLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "section_label");
                            int flagsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "flags");
                            int originalIconColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_icon");
                            int timeStampColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time_stamp");
                            int typeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "type");
                            int fallbackAppIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "fallback_app_id");
                            int appIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "app_id");
                            int usageColumn = CursorUtils.getColumnIndexOrThrow(cursor, "usage");
                            int iconResColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_res");
                            int longLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "long_label");
                            int rankColumn = CursorUtils.getColumnIndexOrThrow(cursor, "rank");
                            int customIconIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "custom_icon_id");
                            int iconColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon");
                            int iconNotBadgedColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_not_badged");
                            int originalIconColorColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_icon_color");
                            int iconColorColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_color");
                            shortcuts = new ArrayList<>();
                            // Each row is read the same way as in id 15, so the two readers must
                            // change together if the Shortcut columns change.
                            while (cursor.moveToNext()) {
                                int id = (int) cursor.getLong(idColumn);
                                String packageName = cursor.getString(packageNameColumn);
                                String className = cursor.isNull(classNameColumn) ? null : cursor.getString(classNameColumn);
                                long user = cursor.getLong(userColumn);
                                String shortcutId = cursor.getString(shortcutIdColumn);
                                String launchIntents = cursor.getString(launchIntentsColumn);
                                String categories = cursor.getString(categoriesColumn);
                                String label = cursor.getString(labelColumn);
                                String originalLabel = cursor.isNull(originalLabelColumn) ? null : cursor.getString(originalLabelColumn);
                                String normalizedLabelText = cursor.getString(normalizedLabelColumn);
                                ShortcutTag normalizedLabel = ShortcutTagParser.parse(normalizedLabelText);
                                String sectionLabel = cursor.getString(sectionLabelColumn);
                                int flags = (int) cursor.getLong(flagsColumn);
                                byte[] originalIcon = cursor.isNull(originalIconColumn) ? null : cursor.getBlob(originalIconColumn);
                                long timeStamp = cursor.getLong(timeStampColumn);
                                int type = (int) cursor.getLong(typeColumn);
                                int fallbackAppId = (int) cursor.getLong(fallbackAppIdColumn);
                                int appId = (int) cursor.getLong(appIdColumn);
                                int usage = (int) cursor.getLong(usageColumn);
                                String iconRes = cursor.isNull(iconResColumn) ? null : cursor.getString(iconResColumn);
                                String longLabel;
                                if (cursor.isNull(longLabelColumn)) {
                                    longLabel = null;
                                } else {
                                    longLabel = cursor.getString(longLabelColumn);
                                }
                                int rank = (int) cursor.getLong(rankColumn);
                                Long customIconId = cursor.isNull(customIconIdColumn) ? null : Long.valueOf(cursor.getLong(customIconIdColumn));
                                // The entity is built in query order, which the list then keeps.
                                ShortcutEntity entity = new ShortcutEntity(id, packageName, className, user, shortcutId,
                                        launchIntents, categories, label, originalLabel, normalizedLabel, sectionLabel,
                                        flags, originalIcon, timeStamp, type, fallbackAppId, appId, usage, iconRes,
                                        longLabel, rank, customIconId);
                                if (cursor.isNull(iconColumn)) {
                                    entity.icon = null;
                                } else {
                                    entity.icon = cursor.getBlob(iconColumn);
                                }
                                if (cursor.isNull(iconNotBadgedColumn)) {
                                    entity.iconNotBadged = null;
                                } else {
                                    entity.iconNotBadged = cursor.getBlob(iconNotBadgedColumn);
                                }
                                entity.originalIconColor = (int) cursor.getLong(originalIconColorColumn);
                                entity.iconColor = (int) cursor.getLong(iconColorColumn);
                                shortcuts.add(entity);
                            }
                        } finally {
                            cursor.close();
                        }
                        // Only type 0 rows, in the flag-then-rank order set by the query.
                        return shortcuts;
                    }
                case 18:
                    {
                        DbCursor cursor = ((DbConnection) obj)
                                .query("\n        SELECT * FROM Shortcut\n        WHERE flags & 2\n        ");
                        ArrayList<ShortcutEntity> shortcuts;
                        try {
                            // Lookups by name again, needed because of SELECT *.
                            int idColumn = CursorUtils.getColumnIndexOrThrow(cursor, "id");
                            int packageNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "package_name");
                            int classNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "class_name");
                            int userColumn = CursorUtils.getColumnIndexOrThrow(cursor, "user");
                            int shortcutIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "shortcut_id");
                            int launchIntentsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "launch_intents");
                            int categoriesColumn = CursorUtils.getColumnIndexOrThrow(cursor, "categories");
                            int labelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "label");
                            int originalLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_label");
                            int normalizedLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "normalized_label");
                            int sectionLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "section_label");
                            int flagsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "flags");
                            int originalIconColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_icon");
                            int timeStampColumn = CursorUtils.getColumnIndexOrThrow(cursor, "time_stamp");
                            int typeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "type");
                            int fallbackAppIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "fallback_app_id");
                            int appIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "app_id");
                            int usageColumn = CursorUtils.getColumnIndexOrThrow(cursor, "usage");
                            int iconResColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_res");
                            int longLabelColumn = CursorUtils.getColumnIndexOrThrow(cursor, "long_label");
                            int rankColumn = CursorUtils.getColumnIndexOrThrow(cursor, "rank");
                            int customIconIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "custom_icon_id");
                            int iconColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon");
                            int iconNotBadgedColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_not_badged");
                            int originalIconColorColumn = CursorUtils.getColumnIndexOrThrow(cursor, "original_icon_color");
                            int iconColorColumn = CursorUtils.getColumnIndexOrThrow(cursor, "icon_color");
                            shortcuts = new ArrayList<>();
                            // Row reading here is the same as in ids 15 and 17.
                            while (cursor.moveToNext()) {
                                int id = (int) cursor.getLong(idColumn);
                                String packageName = cursor.getString(packageNameColumn);
                                String className = cursor.isNull(classNameColumn) ? null : cursor.getString(classNameColumn);
                                long user = cursor.getLong(userColumn);
                                String shortcutId = cursor.getString(shortcutIdColumn);
                                String launchIntents = cursor.getString(launchIntentsColumn);
                                String categories = cursor.getString(categoriesColumn);
                                String label = cursor.getString(labelColumn);
                                String originalLabel = cursor.isNull(originalLabelColumn) ? null : cursor.getString(originalLabelColumn);
                                String normalizedLabelText = cursor.getString(normalizedLabelColumn);
                                ShortcutTag normalizedLabel = ShortcutTagParser.parse(normalizedLabelText);
                                String sectionLabel = cursor.getString(sectionLabelColumn);
                                int flags = (int) cursor.getLong(flagsColumn);
                                byte[] originalIcon = cursor.isNull(originalIconColumn) ? null : cursor.getBlob(originalIconColumn);
                                long timeStamp = cursor.getLong(timeStampColumn);
                                int type = (int) cursor.getLong(typeColumn);
                                int fallbackAppId = (int) cursor.getLong(fallbackAppIdColumn);
                                int appId = (int) cursor.getLong(appIdColumn);
                                int usage = (int) cursor.getLong(usageColumn);
                                String iconRes = cursor.isNull(iconResColumn) ? null : cursor.getString(iconResColumn);
                                String longLabel;
                                if (cursor.isNull(longLabelColumn)) {
                                    longLabel = null;
                                } else {
                                    longLabel = cursor.getString(longLabelColumn);
                                }
                                int rank = (int) cursor.getLong(rankColumn);
                                Long customIconId = cursor.isNull(customIconIdColumn) ? null : Long.valueOf(cursor.getLong(customIconIdColumn));
                                ShortcutEntity entity = new ShortcutEntity(id, packageName, className, user, shortcutId,
                                        launchIntents, categories, label, originalLabel, normalizedLabel, sectionLabel,
                                        flags, originalIcon, timeStamp, type, fallbackAppId, appId, usage, iconRes,
                                        longLabel, rank, customIconId);
                                // As elsewhere, the icon fields are filled after construction, and
                                // a NULL icon stays null.
                                if (cursor.isNull(iconColumn)) {
                                    entity.icon = null;
                                } else {
                                    entity.icon = cursor.getBlob(iconColumn);
                                }
                                if (cursor.isNull(iconNotBadgedColumn)) {
                                    entity.iconNotBadged = null;
                                } else {
                                    entity.iconNotBadged = cursor.getBlob(iconNotBadgedColumn);
                                }
                                entity.originalIconColor = (int) cursor.getLong(originalIconColorColumn);
                                entity.iconColor = (int) cursor.getLong(iconColorColumn);
                                shortcuts.add(entity);
                            }
                        } finally {
                            cursor.close();
                        }
                        // The returned entities are in whatever order the query produced.
                        return shortcuts;
                    }
                case 19:
                    // Reads the type 0 shortcuts, filtered to profileId when this instance was
                    // given one.
                    return loadShortcutRecords(obj);
                case 20:
                    {
                        // Removes every Shortcut row in one statement, stepped once and then
                        // closed.
                        DbCursor cursor = ((DbConnection) obj).query("DELETE FROM Shortcut");
                        try {
                            cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                        return Unit.INSTANCE;
                    }
                case 21:
                    {
                        // The argument is taken as a String already; only its content is checked.
                        String intent = (String) obj;
                        // A string that contains a newline throws EntityException, e.g. "a\nb"
                        // fails while "ab" is returned unchanged.
                        if (StringsKt.contains(intent, "\n", false)) {
                            throw new EntityException("intent contains separator", null);
                        }
                        return intent;
                    }
                case 22:
                    {
                        // The Intent is turned into its URI string with flags 0, then checked for
                        // a newline the same way as id 21.
                        String uri = ((Intent) obj).toUri(0);
                        if (StringsKt.contains(uri, "\n", false)) {
                            // The exception carries a message and a null second argument, and it
                            // leaves invoke through rethrow unchanged.
                            throw new EntityException("Intent contains separator", null);
                        }
                        return uri;
                    }
                case 23:
                    // Returns the count as a boxed Integer, 0 when the cursor has no row.
                    return countSimilarApps(obj);
                case 24:
                    {
                        // Removes every SimilarApp row, with the same step and close pattern as
                        // the other deletes.
                        DbCursor cursor = ((DbConnection) obj).query("DELETE FROM SimilarApp");
                        try {
                            cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                        return Unit.INSTANCE;
                    }
                case 25:
                    // The argument must be a Byte; the result is its two-digit hex string.
                    return toHex(obj);
                case 26:
                    // The argument must be a String; the result is the padded label.
                    return padLabel(obj);
                case 27:
                    {
                        View view = (View) obj;
                        return Unit.INSTANCE;
                    }
                case 28:
                    // Returns the entry's name field as stored.
                    return ((NamedEntry) obj).name;
                default:
                    {
                        // Any id from 29 upward, or a negative one, lands here and expects an
                        // ActivityHost.
                        ActivityHost host = (ActivityHost) obj;
                        // Title first, then the message built from the no-eligible-notifications
                        // text with an okay button label.
                        host.setTitle(host.context.getText(R.string.notification_summary));
                        DialogUtils.showMessage(host,
                                Messages.buildMessage(host.context,
                                R.string.notification_summary_no_eligible_notifications_info, host, 6,
                                R.string.button_okay), null, false, false, null, 62);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable th) {
            // rethrow never returns, since it always throws; writing throw before it lets the
            // compiler see that this path ends.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable passes through without
        // wrapping, and the caller need not declare a checked exception.
        throw (T) th;
    }
}
