/*
 * Robolectric tests for HomeActivity, each starting it through TestApps with two installed apps
 * labelled Clock and Camera. They read the RecyclerView in contentView, where row 0 is the
 * at-a-glance tile and the app rows follow in label order, so Camera is row 1 and Clock row 2.
 * Together they cover taps and keys, reloading after a preference change, a remote font fetched
 * from a MockWebServer, app-link intents, and how window insets move the layout guidelines.
 */
package dralalio.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.support.FontSet;
import dralalio.launcher.R;
import dralalio.launcher.niagarald.NiagaraldClient;
import dralalio.launcher.text.FontManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import dralalio.launcher.TestApps;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Installs the Clock and Camera apps and starts the activity; every test here begins from this
     * pair of rows.
     */
    private HomeActivity start() {
        return TestApps.startHome(RuntimeEnvironment.getApplication(), "Clock", "Camera");
    }

    private static List<String> labels(HomeActivity activity) {
        // getChildCount counts only the attached row views, so this reads the rows that were laid
        // out, not the whole adapter.
        RecyclerView list = (RecyclerView) activity.contentView;
        List<String> labels = new ArrayList<>();
        // The first row is the at-a-glance tile.
        for (int i = 1; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(dralalio.launcher.R.id.label)).getText().toString());
        }
        return labels;
    }

    @Test
    public void startShowsTheLaunchableAppsByLabel() {
        HomeActivity activity = start();
        // Clock was installed first, yet Camera comes first, so the rows are ordered by label.
        assertEquals(List.of("Camera", "Clock"), labels(activity));
        assertTrue(((RecyclerView) activity.contentView).getLayoutManager() instanceof HomeListLayoutManager);
    }

    @Test
    public void tapOnAnAppStartsItsLauncherActivity() {
        HomeActivity activity = start();
        RecyclerView list = (RecyclerView) activity.contentView;
        // Child 0 is the tile and child 1 is Camera, so child 2 is the Clock row.
        list.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.clock", "com.example.clock.MainActivity"), started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void backKeepsTheHomeScreenOpenAndTypingStartsASearch() {
        HomeActivity activity = start();
        // Back on the home screen must not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A letter key is consumed and returns true, while a volume key returns false so the
        // system still handles it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void preferenceChangeReloadsTheListOnceFocused() {
        HomeActivity activity = start();
        // Losing focus first makes the preference change only mark a layout as pending instead of
        // reloading at once.
        activity.onWindowFocusChanged(false);
        TestApps.install(RuntimeEnvironment.getApplication(), "com.example.maps", "Maps");
        // The key is arbitrary: any write to the default preferences counts as a change.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("any", true).commit();
        assertTrue(activity.layoutPending);
        // Regaining focus applies the pending layout, and idling the main looper runs the posted
        // reload.
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.layoutPending);
        // Four items: the tile plus Camera, Clock and the newly installed Maps.
        assertEquals(4, activity.launcherAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRowsAndTheClockTakeTheRemoteFontFromTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        // The server answers with the bytes of the bundled Work Sans medium font.
        server.enqueue(new MockResponse().setBody(new Buffer().readFrom(app.getResources().openRawResource(R.font.work_sans_medium))));
        server.start();
        // Points the client at the server and selects font type 4 with the remote id "Work
        // Sans:medium", all before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(NiagaraldClient.SERVER_ADDRESS, server.url("/").toString())
                .putInt(FontManager.PREF_FONT_TYPE, 4).putString(FontManager.PREF_REMOTE_FONT_ID, "Work Sans:medium").commit();
        HomeActivity activity = start();
        // The path is built from the id: the family before the colon, URL-encoded so the space
        // becomes %20, then the weight as the file name with .ttf.
        assertEquals("/fonts/Work%20Sans/medium.ttf", server.takeRequest().getPath());
        // A font that failed to load would have been replaced by the bundled type (3).
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt(FontManager.PREF_FONT_TYPE, 0));
        // runBlocking with a Java lambda that calls the suspending first() on the adapter's
        // font-set flow, taking the first FontSet it emits.
        FontSet fonts = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(activity.launcherAdapter.fonts.getFontSetFlow(), c));
        RecyclerView list = (RecyclerView) activity.contentView;
        // assertSame checks that the Camera label and the tile's clock use the very Typeface
        // objects held by that font set.
        assertSame(fonts.getApplicationTitle().typeface, ((TextView) list.getChildAt(1).findViewById(R.id.label)).getTypeface());
        assertSame(fonts.getClock().typeface, ((TextView) list.getChildAt(0).findViewById(R.id.clock)).getTypeface());
        server.shutdown();
    }

    @Test
    public void anAppLinkOpensTheAppItNamesAndAnotherLinkItsViewer() {
        // An app link whose last path segment is a package name.
        Intent appLink = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-site.example/app-link/com.example.camera"));
        HomeActivity activity = start();
        // The app link resolves to HomeActivity itself.
        assertEquals(HomeActivity.class.getName(), activity.getPackageManager().resolveActivity(appLink, 0).activityInfo.name);
        activity.onNewIntent(appLink);
        // The activity starts the app whose package the link names.
        assertEquals("com.example.camera", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        Uri other = Uri.parse("https://example.org/page");
        // A link that is not an app link is handed on as a view intent carrying the same Uri.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, other));
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void guidelinesKeepTheListClearOfTheVisibleBarsAndTheCutout() {
        HomeActivity activity = start();
        // Status bars take 24 px at the top, the cutout 30 px at the left, and the navigation bars
        // 48 px at the bottom, though they are not visible.
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.displayCutout(), Insets.of(30, 0, 0, 0))
                .setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .setVisible(WindowInsets.Type.navigationBars(), false).build();
        activity.rootLayout.dispatchApplyWindowInsets(insets);
        // The top guideline follows the status bar, the bottom one stays at 0 because the hidden
        // navigation bar's inset is not used, and the start guideline follows the cutout.
        assertEquals(24, ((ConstraintLayout.LayoutParams) activity.topGuideline.getLayoutParams()).guideBegin);
        assertEquals(0, ((ConstraintLayout.LayoutParams) activity.bottomGuideline.getLayoutParams()).guideEnd);
        assertEquals(30, ((ConstraintLayout.LayoutParams) activity.startGuideline.getLayoutParams()).guideBegin);
    }
}
