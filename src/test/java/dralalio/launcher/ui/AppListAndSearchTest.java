/*
 * Runs the home activity over apps installed through TestApps and checks three things against each
 * other: the App table in the flag store, the labels the adapter shows, and what typing or Enter
 * starts. The helpers read the adapter's labels, dump the table sorted by label, type keys while
 * waiting for each search job, and reload by toggling window focus around a preference write. The
 * shortcut tests store rows in the Shortcut table before the home starts, so the first load sees
 * them.
 */
package dralalio.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLauncherApps;

import app.support.AgendaClockItem;
import app.support.AppFlagStore;
import dralalio.launcher.TestApps;
import dralalio.launcher.settings.SettingsActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class AppListAndSearchTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Labels in adapter order, which is the order the list shows.
     */
    private static List<String> shown(HomeActivity activity) {
        List<String> labels = new ArrayList<>();
        for (CharSequence label : activity.launcherAdapter.appList.labels) {
            labels.add(label.toString());
        }
        return labels;
    }

    /**
     * One "label|normalized_label|flags" string per App row, sorted by label.
     */
    private List<String> rows() throws Exception {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = AppFlagStore.database(this.context).query("SELECT label, normalized_label, flags FROM App ORDER BY label")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getLong(2));
            }
        }
        return rows;
    }

    private static void type(HomeActivity activity, int... keys) throws Exception {
        for (int key : keys) {
            activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            // Each key starts a search job; joining it and then draining the main looper puts the
            // results in the adapter before the next key.
            Job search = activity.searchController.cancellable.job;
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> search.join(c));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The reload happens when focus comes back, so the preference is written while focus is away.
     */
    private static void reload(HomeActivity activity, String key, boolean value) {
        activity.onWindowFocusChanged(false);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, value).commit();
        activity.onWindowFocusChanged(true);
    }

    @Test
    public void theAppTableFollowsTheInstalledApps() throws Exception {
        HomeActivity activity = TestApps.startHome(this.context, "Clock", "Caméra");
        // The normalized label is lowercased with the accent removed, so Caméra becomes camera.
        assertEquals(List.of("Caméra|camera|0", "Clock|clock|0"), rows());
        // Each row holds its app's icon, as PNG.
        try (Cursor icons = AppFlagStore.database(this.context).query("SELECT icon FROM App")) {
            while (icons.moveToNext()) {
                // Bytes 1 to 3 of the PNG signature spell PNG, so each icon blob starts as a PNG
                // file.
                assertEquals("PNG", new String(icons.getBlob(0), 1, 3));
            }
        }
        shadowOf(this.context.getPackageManager()).removeActivity(new ComponentName("com.example.caméra", "com.example.caméra.MainActivity"));
        shadowOf(this.context.getPackageManager()).removePackage("com.example.caméra");
        // Clears the shadow's launcher list so the installs below define it again, without Caméra.
        ShadowLauncherApps.reset();
        TestApps.install(this.context, "com.example.clock", "Clock");
        TestApps.install(this.context, "com.example.maps", "Maps");
        activity.loadApps();
        // The removed app keeps its row, now with flags 256, while the list shows only installed
        // apps.
        assertEquals(List.of("Caméra|camera|256", "Clock|clock|0", "Maps|maps|0"), rows());
        assertEquals(List.of("Clock", "Maps"), shown(activity));
    }

    @Test
    public void typingShowsOnlyTheMatchesBestFirstAndBackShowsAll() throws Exception {
        HomeActivity activity = TestApps.startHome(this.context, "Music Clock", "Clock", "Camera", "Calculator");
        type(activity, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_L);
        // Both labels contain "cl", and Clock ranks before Music Clock.
        assertEquals(List.of("Clock", "Music Clock"), shown(activity));
        type(activity, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_K);
        // "clok" is not a substring of either label, yet both still match, in the same order.
        assertEquals(List.of("Clock", "Music Clock"), shown(activity));
        activity.onBackPressed();
        // Back ends the search and shows every app in label order.
        assertEquals(List.of("Calculator", "Camera", "Clock", "Music Clock"), shown(activity));
    }

    @Test
    public void theOrderComesFromTheAppListManager() throws Exception {
        HomeActivity activity = TestApps.startHome(this.context, "Clock", "Camera");
        // Usage is set straight in the table; the reload under an unrelated key then picks it up.
        AppFlagStore.database(this.context).execSQL("UPDATE App SET usage = 5 WHERE label = 'Clock'");
        reload(activity, "any", true);
        // With the default sort, Clock's higher usage puts it first.
        assertEquals(List.of("Clock", "Camera"), shown(activity));
        reload(activity, "dralalio.launcher.key.SMART_SORT", false);
        // With SMART_SORT off, the order falls back to labels.
        assertEquals(List.of("Camera", "Clock"), shown(activity));
    }

    @Test
    public void theSearchBarShowsWhileSearchingAndEnterStartsTheBestMatch() throws Exception {
        HomeActivity activity = TestApps.startHome(this.context, "Clock", "Camera");
        type(activity, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A);
        assertEquals(View.VISIBLE, activity.extendedFab.getVisibility());
        // The extended fab shows the query typed so far.
        assertEquals("ca", activity.extendedFab.getText().toString());
        View clear = activity.findViewById(dralalio.launcher.R.id.search_clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        // Enter starts the first match, and "ca" matches only Camera here.
        assertEquals("com.example.camera", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        clear.performClick();
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(2, shown(activity).size());
        // With no query, Enter is not handled, so onKeyDown returns false.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
    }

    /**
     * Stores Post's shortcut "Draft to mum" on the home screen (flag 2), with its intent as the
     * shortcuts page stores one, and a shortcut no longer listed; then starts the home screen.
     */
    private HomeActivity startWithShortcuts() throws Exception {
        SupportSQLiteDatabase db = AppFlagStore.database(this.context);
        // The intent's URI is stored as the shortcut id.
        TestApps.storeShortcut(db, "com.example.post", 0, new Intent("org.mine.mail.DRAFT").setPackage("com.example.post").toUri(0), "Draft to mum", 2);
        TestApps.storeShortcut(db, "com.example.post", 0, "unlisted", "Unlisted", 0);
        // Copies each id into launch_intents, so the first shortcut launches the DRAFT intent and
        // the second has "unlisted" as its intent.
        db.execSQL("UPDATE Shortcut SET launch_intents = shortcut_id");
        return TestApps.startHome(this.context, "Post", "Radio");
    }

    @Test
    public void aShortcutOnTheHomeScreenIsARowInTheManagersOrderAndOneNoLongerListedIsNot() throws Exception {
        HomeActivity activity = startWithShortcuts();
        // The stored home-screen shortcut is shown before the apps, and the unlisted one is not
        // shown.
        assertEquals(List.of("Draft to mum", "Post", "Radio"), shown(activity));
        // The manager's sorted list holds four items although only three labels are shown.
        assertEquals(4, activity.appListManager.getSortedItems().size());
    }

    @Test
    public void typingFindsAShortcutByItsLabelAndEnterStartsItsIntent() throws Exception {
        HomeActivity activity = startWithShortcuts();
        // "mum" matches only the shortcut's label.
        type(activity, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_M);
        assertEquals(List.of("Draft to mum"), shown(activity));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        // Enter starts the intent parsed from the stored launch_intents.
        assertEquals("org.mine.mail.DRAFT", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aTapOnAShortcutsRowStartsItsIntent() throws Exception {
        HomeActivity activity = startWithShortcuts();
        // The tile is the first row.
        ((RecyclerView) activity.contentView).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("org.mine.mail.DRAFT", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * While the settings cover the home (paused and stopped), the clock is switched off and a
     * shortcut of Radio's is added, and Atlas is installed; back on the home (restarted, resumed,
     * focused), the list and the App table show all of it. The first start loaded it once.
     */
    @Test
    public void backOnTheHomeItShowsWhatChangedWhileItWasCovered() throws Exception {
        // Radio is installed before the home starts; its NewStation config activity is what the
        // shortcuts page offers.
        TestApps.install(this.context, "org.mine.radio", "Radio");
        ActivityInfo config = new ActivityInfo();
        config.packageName = "org.mine.radio";
        config.name = "org.mine.radio.NewStation";
        config.applicationInfo = this.context.getPackageManager().getApplicationInfo("org.mine.radio", 0);
        shadowOf(this.context.getSystemService(LauncherApps.class)).addShortcutConfigActivity(Process.myUserHandle(), TestApps.launcherActivity(this.context, config));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first start finished its layout, so nothing is pending.
        assertFalse(home.layoutPending);
        // While the clock is shown, the first adapter item is the clock tile.
        assertTrue(home.launcherAdapter.items.get(0) instanceof AgendaClockItem);
        SettingsActivity settings = TestApps.openSettings(home, "KEY_SCREEN_HOME");
        // The home is paused and stopped before any change, as when the settings cover it.
        controller.pause().stop();
        settings.getWindow().getDecorView().findViewWithTag("KEY_SHOW_CLOCK").performClick();
        settings.getWindow().getDecorView().findViewWithTag("KEY_SCREEN_SHORTCUTS").performClick();
        SettingsActivity page = TestApps.nextSettings(settings);
        // Expanding Radio's group shows its config row, and tapping that row asks for a new
        // shortcut.
        page.getWindow().getDecorView().findViewWithTag("org.mine.radio").performClick();
        page.getWindow().getDecorView().findViewWithTag("org.mine.radio/org.mine.radio.NewStation#org.mine.radio").performClick();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("org.mine.radio.TUNE").setPackage("org.mine.radio"))
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Tune in"));
        // Atlas is installed while the home is stopped, so only the reload on return can list it.
        TestApps.install(this.context, "org.mine.atlas", "Atlas");
        controller.restart().resume().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The return finished its layout, so nothing is left pending.
        assertFalse(home.layoutPending);
        assertFalse(home.launcherAdapter.items.get(0) instanceof AgendaClockItem);
        // The new shortcut comes first, then the apps by label; the clock item is gone.
        assertEquals(List.of("Tune in", "Atlas", "Radio"), shown(home));
        assertTrue(rows().contains("Atlas|atlas|0"));
        // "tun" finds the shortcut that was added while the home was covered.
        type(home, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_N);
        assertEquals(List.of("Tune in"), shown(home));
    }
}
