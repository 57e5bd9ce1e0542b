/*
 * Each test sets preferences, permissions or fakes, then starts HomeActivity through TestApps with
 * Clock and Camera, so row 0 is the tile, row 1 Camera and row 2 Clock. The fakes are a
 * LauncherApps shadow that records the component sent to the app details screen, a calendar
 * provider with one coming event, and a MockWebServer for weather. idle() steps the main looper so
 * posted work and the next layout run, while waitFor() adds real sleeps for results that arrive
 * later. find(), click() and menu() reach dialog entries by exact text, and camera() reads the
 * Camera row from the app database.
 */
package dralalio.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CompletableDeferredKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.support.ApiRequests;
import app.support.AppFlagStore;
import app.support.AtAGlanceTile;
import app.support.ClockFormatter;
import app.support.LazyInitializer;
import app.support.RemoveDropTarget;
import app.support.ResultBox;
import app.support.WeatherRepository;
import dralalio.launcher.TestApps;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.niagarald.UserData;
import dralalio.launcher.niagarald.UserDataStore;
import dralalio.launcher.settings.SettingsActivity;

/**
 * The home list's rows as the started launcher shows them: the at-a-glance tile, the app rows,
 * their animations, details menu and layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeItemsTest.ShadowAppDetails.class)
public class HomeItemsTest {
    /**
     * Prefix of the launcher's setting keys, so KEY + "SHOW_CALENDAR" is
     * "dralalio.launcher.key.SHOW_CALENDAR".
     */
    private static final String KEY = "dralalio.launcher.key.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The application's default preferences, which the tests write to change what the tile and
     * list show.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.app);
    private HomeActivity activity;
    private RecyclerView list;

    /**
     * Replaces LauncherApps.startAppDetailsActivity so that no screen opens; the call only records
     * the component.
     */
    @Implements(LauncherApps.class)
    public static class ShadowAppDetails extends ShadowLauncherApps {
        /**
         * Static so the test can read it from the class; it holds the component of the latest
         * call.
         */
        static ComponentName shown;

        @Implementation
        @Override
        protected void startAppDetailsActivity(ComponentName component, UserHandle user, Rect bounds, Bundle options) {
            shown = component;
        }
    }

    /**
     * Calendar provider registered under CalendarContract.AUTHORITY; only query does any work.
     */
    public static class Events extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] arguments, String order) {
            // The cursor takes the caller's projection as its columns and the added row has three
            // values, so the projection must have exactly three columns, filled in order with a
            // title, a start time and an end time.
            MatrixCursor cursor = new MatrixCursor(projection);
            // 1,830,000 ms is 30.5 minutes from now, which the tile shows as "In 30 minutes".
            long begin = System.currentTimeMillis() + 1_830_000L;
            // The event lasts 900,000 ms, that is 15 minutes.
            cursor.addRow(new Object[] {"Standup", begin, begin + 900_000L});
            return cursor;
        }

        /**
         * The remaining operations return null or 0 and store nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] arguments) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] arguments) {
            return 0;
        }
    }

    private void start() {
        // Keeps the list for the helpers and idles so the first layout has run before any row is
        // read.
        this.activity = TestApps.startHome(this.app, "Clock", "Camera");
        this.list = (RecyclerView) this.activity.contentView;
        idle();
    }

    /**
     * Runs what is due, and the list's next layout.
     */
    private static void idle() {
        // Ten steps of 10 ms advance the main looper 100 ms in all, running each task as it falls
        // due along the way.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private AtAGlanceTile tile() {
        // The tile's holder is at adapter position 0; the cast fails if that row is an app row
        // instead.
        return (AtAGlanceTile) this.list.findViewHolderForAdapterPosition(0);
    }

    private View row(int position) {
        // Holders exist only for laid-out rows, so the position must be on screen after the last
        // idle.
        return this.list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Dialog dialog, String text) {
        // find returns null when no view carries the text, so the entry must be shown.
        View view = find(dialog.getWindow().getDecorView(), text);
        // The match may be a plain label inside a clickable row, so this climbs to the first
        // clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals the given text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Views that are not ViewGroups skip the loop and end in null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tileShowsTheTimeNextEventAndBatteryFollowsTicksAndOpensAlarmsAndCalendar() {
        // Calendar and battery are off by default, as the settings test shows, so both are turned
        // on before start.
        this.prefs.edit().putBoolean(KEY + "SHOW_CALENDAR", true).putBoolean(KEY + "SHOW_BATTERY", true).commit();
        // The permission plus the fake provider give the tile one event to read.
        shadowOf(this.app).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);
        // A sticky broadcast is kept, so the tile can read it when it registers: level 50 of scale
        // 100 is 50%, while charging.
        this.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        start();
        AtAGlanceTile tile = tile();
        // The tile's clock text must match the adapter's clock formatter.
        ClockFormatter clock = (ClockFormatter) this.activity.launcherAdapter.clockModel.formatter;
        assertEquals(clock.formattedTime.toString(), tile.clockText.getText().toString());
        assertEquals("Standup", tile.primaryEventText.getText().toString());
        assertEquals("In 30 minutes", tile.secondaryEventText.getText().toString());
        assertTrue(tile.batteryText.getText().toString().endsWith(" 50%"));
        // The weather part stays hidden in this setup.
        assertEquals(View.GONE, tile.weatherText.getVisibility());

        // Blanking the text first means only a refresh from the tick can make the next check pass.
        tile.clockText.setText("");
        this.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(clock.formattedTime.toString(), tile().clockText.getText().toString());

        // A tap on the clock opens alarms, a tap on the agenda sends a view intent, and a long
        // press on the clock opens the settings screen.
        tile().clockText.performClick();
        assertEquals("android.intent.action.SHOW_ALARMS", shadowOf(this.activity).getNextStartedActivity().getAction());
        tile().agendaContainer.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(this.activity).getNextStartedActivity().getAction());
        tile().clockText.performLongClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tileShowsTheServersWeatherWhereTheDeviceLastWas() throws Exception {
        shadowOf(this.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // This last known passive location supplies the lat and long of the request checked at the
        // end.
        Location location = new Location(LocationManager.PASSIVE_PROVIDER);
        location.setLatitude(1.5);
        location.setLongitude(2.5);
        shadowOf(this.app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location);
        // The application's weather repository is swapped for one whose user data is already
        // completed, keeping its credential source and HTTP client.
        LauncherApplication launcher = (LauncherApplication) this.app;
        // The stored user data holds the session token.
        launcher.weather = new WeatherRepository(this.app, new UserDataStore(CompletableDeferredKt.CompletableDeferred(new ResultBox(new UserData("t")))),
                launcher.weather.credentialSource, launcher.weather.httpClient);
        // try-with-resources shuts the server down even if an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            // A single queued reply with temperature 21, which the tile shows as "21°".
            server.enqueue(new MockResponse().setBody("{\"temperature\":21}"));
            // Both settings are written before start() so that the first request goes to this
            // server.
            this.prefs.edit().putString(ApiRequests.ADDRESS_SETTING, server.url("/").toString())
                    .putString(ApiRequests.HEADERS_SETTING, "X-Credential,X-Session").commit();
            start();
            // The result does not arrive with the looper alone, so this polls up to 500 times with
            // 10 ms sleeps, about 5 s, idling each time so the result can reach the tile.
            for (int i = 0; i < 500 && tile().weatherText.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(10);
                idle();
            }
            assertEquals("21°", tile().weatherText.getText().toString());
            // The query carries the location set above.
            assertEquals("/weather2?lat=1.5&long=2.5&lang=en", server.takeRequest().getPath());
        }
    }

    @Test
    public void settingsHideTheTileAndItsPartsAndAnAgendaTapOffersTheAgenda() {
        start();
        // With default settings the battery and event parts are hidden.
        assertEquals(View.GONE, tile().batteryText.getVisibility());
        assertEquals(View.GONE, tile().primaryEventText.getVisibility());
        // With the calendar off, a tap on the agenda asks first; accepting turns SHOW_CALENDAR on
        // and requests READ_CALENDAR.
        tile().agendaContainer.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(this.prefs.getBoolean(KEY + "SHOW_CALENDAR", false));
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(this.activity).getLastRequestedPermission().requestedPermissions[0]);

        this.prefs.edit().putBoolean(KEY + "SHOW_CLOCK", false).commit();
        // Regaining focus applies the changed setting to the list.
        this.activity.onWindowFocusChanged(true);
        idle();
        assertEquals(View.GONE, tile().clockText.getVisibility());
        this.prefs.edit().putBoolean(KEY + "SHOW_CALENDAR", false).commit();
        this.activity.onWindowFocusChanged(true);
        idle();
        // With the clock and the calendar both off, row 0 no longer holds the tile.
        assertFalse(this.list.findViewHolderForAdapterPosition(0) instanceof AtAGlanceTile);
    }

    @Test
    public void removedAndChangedRowsAnimateThenEndThroughRemoveCallback() {
        start();
        // Frames now come only as the clock moves, so an animation is seen while it runs.
        ShadowChoreographer.setPaused(true);
        // The drag controller is also the list's item animator, the same RemoveDropTarget object.
        RemoveDropTarget animator = (RemoveDropTarget) this.activity.dragController;
        assertSame(animator, this.list.getItemAnimator());
        this.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // The tile changing into itself is finished at once.
        assertTrue(animator.changeAnimations.isEmpty());

        // Holds the Camera row's view to check it once its removal ends.
        View camera = row(1);
        shadowOf(this.app.getPackageManager()).deletePackage("com.example.camera");
        // Reloads the list now that the Camera package is gone.
        this.activity.applyPendingLayout();
        idle();
        // Frames are paused, so exactly one removal is still running.
        assertEquals(1, animator.removeAnimations.size());
        // A second of looper time lets the removal finish and leave the tracked list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(animator.removeAnimations.isEmpty());
        // The ended removal leaves the view at full alpha, so a reused view does not come back
        // faded.
        assertEquals(1f, camera.getAlpha(), 0f);

        // After the removal, row 1 is Clock; a long press selects it, which starts one change
        // animation.
        row(1).performLongClick();
        idle();
        assertEquals(1, animator.changeAnimations.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(animator.changeAnimations.isEmpty());
    }

    @Test
    public void aLongPressOpensTheDetailsMenuWhoseAppInfoOpensTheAppsDetailsThenCloses() {
        start();
        // Row 1 is Camera.
        row(1).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu, "App info");
        // The shadow recorded the Camera component instead of opening a screen.
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"), ShadowAppDetails.shown);
        assertFalse(menu.isShowing());
        // The entry logs its event under the tag Analytics.
        assertEquals("details_app_info", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }

    private void menu(String entry) {
        ((View) find(this.list, "Camera").getParent()).performLongClick();
        idle();
        click(ShadowDialog.getLatestDialog(), entry);
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep and an idle, about 2 s, for results that arrive later;
        // the last check is returned.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        return condition.getAsBoolean();
    }

    private String camera(String column) {
        // The column comes from the test and is spliced into the SQL; the Camera row must exist
        // for getString to read it.
        try (Cursor cursor = AppFlagStore.database(this.app).query("SELECT " + column + " FROM App WHERE package_name = 'com.example.camera'")) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void theDetailsEntriesUninstallEditOfferProHideAndSayWhenTheyCantRun() throws Exception {
        start();
        menu("Uninstall");
        // Uninstall starts an activity whose data names the Camera package.
        assertEquals("package:com.example.camera", shadowOf(this.activity).getNextStartedActivity().getDataString());
        menu("App usage");
        // App usage cannot run in this setup and says so in a toast.
        assertEquals("Something went wrong.", ShadowToast.getTextOfLatestToast());

        menu("Edit");
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) find(edit.getWindow().getDecorView(), "Camera")).setText("Photos");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> camera("label").equals("Photos")));

        menu("Add to category");
        // The category dialog's entries appear only after a wait.
        assertTrue(waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Selected apps") != null));
        click(ShadowDialog.getLatestDialog(), "Selected apps");
        // Choosing Selected apps shows the Pro notice, and the stored categories stay 0.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This comes with Pro.") != null);
        assertEquals("0", camera("categories"));

        menu("Settings");
        assertEquals(SettingsActivity.class.getName(), shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());

        menu("Hide");
        // Hide sets the Camera row's flags to 1.
        assertTrue(waitFor(() -> camera("flags").equals("1")));
        // The list loads again without the hidden app: the tile, then Clock.
        assertTrue(waitFor(() -> this.activity.launcherAdapter.getItemCount() == 2));
    }

    @Test
    public void aSuspendedAppsRowOnlySaysSoAndALongPressSelectsTheRowWhileItsMenuShows() {
        start();
        // Marks Camera suspended by setting FLAG_SUSPENDED on its application info, and the next
        // line reloads the list.
        shadowOf(this.app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.camera", "com.example.camera.MainActivity"))
                .applicationInfo.flags |= ApplicationInfo.FLAG_SUSPENDED;
        this.activity.applyPendingLayout();
        idle();
        row(1).performClick();
        // A tap on the suspended row shows this toast and starts nothing.
        assertEquals("Camera can't be opened.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(this.activity).getNextStartedActivity());

        // Row 2 is Clock: it stays activated while its menu shows and loses that when the menu is
        // dismissed.
        row(2).performLongClick();
        idle();
        assertTrue(row(2).isActivated());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertFalse(row(2).isActivated());
    }

    @Test
    @Config(qualifiers = "w800dp-h1000dp")
    public void aTabletGetsTheTwoColumnGridWithTheTileAloneAcrossItCappedInWidth() {
        start();
        assertTrue(this.list.getLayoutManager() instanceof HomeTabletGridLayoutManager);
        // At the default density 1 dp is 1 px, so the tile is 560 px across an 800 px list: wider
        // than one 400 px column but capped below the full width.
        assertEquals(560, tile().itemView.getWidth());
        // Without the tile, the first app takes one column.
        this.prefs.edit().putBoolean(KEY + "SHOW_CLOCK", false).commit();
        this.activity.onWindowFocusChanged(true);
        idle();
        assertEquals(1, ((GridLayoutManager) this.list.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
    }

    @Test
    public void theIconPackGridSettingGivesTheIconPackGrid() {
        // Set before start() so the list is built with the icon-pack grid.
        this.prefs.edit().putBoolean(LazyInitializer.ICON_PACK_GRID, true).commit();
        start();
        assertTrue(this.list.getLayoutManager() instanceof HomeIconPackGridLayoutManager);
    }
}
