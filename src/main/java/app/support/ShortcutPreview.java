package app.support;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.UserManager;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The shortcut picker: the shortcuts on the home screen, then each app's shortcuts, in groups that
 * a tap expands or collapses; a tap on a shortcut adds it to the home screen.
 */
public final class ShortcutPreview {
    public static final int REQUEST_CREATE_SHORTCUT = 20;

    public final Activity activity;
    public final AppDatabase database;
    /** The shortcuts on the home screen, a ShortcutIconCache. */
    public Object iconCache;
    /** The groups, ShortcutItems. */
    public Object shortcutItems = Collections.emptyList();
    /** The app whose group is expanded, or null. */
    public Object packageFilter;
    public final HiddenItems hidden = new HiddenItems();
    public final Object source;
    public final ItemLookup itemLookup;
    public final ShortcutHeaderHost header;
    /** The picker's rows, as the loader last built them. */
    public List<Object> rows;

    public ShortcutPreview(Activity activity, AppDatabase database) {
        this.activity = activity;
        this.database = database;
        this.source = new ShortcutSource(database, new SesameShortcutHelper(new ShortcutItemCache(Collections.emptyList())),
                new ShortcutSourceHost(activity));
        this.itemLookup = new ItemLookup(activity.getSystemService(LauncherApps.class),
                activity.getSystemService(UserManager.class));
        this.header = new ShortcutHeaderHost(database);
    }

    /** Reads the shortcuts again and builds the rows. */
    @SuppressWarnings("unchecked")
    public List<Object> load() {
        this.iconCache = new ShortcutIconCache((List<ShortcutListItem>) ErrorReporter.query(this.database.db, true, false,
                new ShortcutDbTask(14)));
        this.shortcutItems = run(1);
        return this.rows = (List<Object>) run(0);
    }

    private Object run(int label) {
        return FlowBuilders.collectState(EmptyCoroutineContext.INSTANCE, (scope, completion) ->
                new ShortcutPreviewLoader(this, null, label).invoke(
                        new CoroutineScopeWrapper(((CoroutineScope) scope).getCoroutineContext()), (Continuation) completion));
    }

    /** Expands the row's group, or collapses it when it is the expanded one. */
    @SuppressWarnings("unchecked")
    public void onClickHeaderHsi(ShortcutItem row) {
        this.packageFilter = Equality.areEqual(this.packageFilter, row.slots) ? null : row.slots;
        this.rows = (List<Object>) run(0);
    }

    /**
     * Adds the row's shortcut to the home screen: a stored one is marked as shown there; for an
     * app's shortcut config activity, the app is asked to create the shortcut, which addCreated
     * then stores.
     */
    public void onClickShortcutPreviewHsi(ShortcutLeafItem row) {
        Object info = row.entry.info;
        if (info instanceof ShortcutRecord) {
            ShortcutRecord record = (ShortcutRecord) info;
            this.database.db.getOpenHelper().getWritableDatabase().execSQL(
                    "UPDATE Shortcut SET flags = flags | 2 WHERE shortcut_id = ? AND package_name = ? AND user = ?",
                    new Object[]{record.shortcutId, record.packageName, record.user});
            load();
        } else if (info instanceof ComponentName) {
            this.activity.startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent((ComponentName) info),
                    REQUEST_CREATE_SHORTCUT);
        }
    }

    /** Stores the shortcut that an app created (its name and intent), shown on the home screen. */
    public void addCreated(Intent data) {
        Intent launch = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        String packageName = launch.getComponent() != null ? launch.getComponent().getPackageName() : launch.getPackage();
        this.database.db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Shortcut (package_name, user, shortcut_id, launch_intents, categories, label, normalized_label,"
                        + " flags, icon_color, original_icon_color, time_stamp, type, fallback_app_id, app_id, usage, rank,"
                        + " section_label) VALUES (?, ?, ?, ?, '', ?, ?, 2, 0, 0, ?, 0, 0, 0, 0, 0, '')",
                new Object[]{packageName, ((ShortcutSource) this.source).profile.id, launch.toUri(0), launch.toUri(0), name,
                        name.toLowerCase(), System.currentTimeMillis()});
        load();
    }
}
