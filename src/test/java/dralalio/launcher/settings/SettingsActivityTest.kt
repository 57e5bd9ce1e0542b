/*
 * Drives the settings screens through the real home activity. Each test opens a screen with the
 * TestApps helpers, finds rows by the string tag each row carries, clicks them, and then checks
 * started intents, stored preferences, dialogs or the rebuilt row list. After each click the main
 * looper is drained, so posted work is done before the checks run. Every test shares the same
 * fields: the home activity, its default preferences, LauncherApps, the current user's serial
 * number and the Room database taken from the application.
 */
package dralalio.launcher.settings

import android.content.Intent
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.os.Process
import android.os.UserManager
import app.support.DatabaseHolder
import app.support.ErrorReporter
import app.support.ShortcutDbTask
import app.support.ShortcutRecord
import dralalio.launcher.TestApps
import dralalio.launcher.core.LauncherApplication
import kotlinx.coroutines.runBlocking
import android.os.BatteryManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.support.IconSpan
import app.support.PremiumRepository
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import dralalio.launcher.niagarald.NiagaraldClient
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

/** The settings as a user reaches them: the home screen's fab, then rows, switches and menus. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * setup() takes the home activity through create, start, resume and visible, so its fab and
     * views exist before any test runs.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(home)
    private val launcherApps = home.getSystemService(LauncherApps::class.java)
    private val user = home.getSystemService(UserManager::class.java)!!.getSerialNumberForUser(Process.myUserHandle())
    /**
     * The application exposes the database as a deferred value; blocking on it here lets tests
     * write shortcut rows before they open a page.
     */
    private val database = runBlocking { (home.application as LauncherApplication).database.await() as DatabaseHolder }.database

    /**
     * Rows are tagged with their preference key, so a key finds its row; the result is null when
     * the screen has no such row.
     */
    private fun row(activity: SettingsActivity, key: String): View? = activity.window.decorView.findViewWithTag(key)

    /**
     * Click handlers can post work to the main thread, so the looper is drained before the caller
     * checks a result.
     */
    private fun tap(activity: SettingsActivity, key: String) {
        row(activity, key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depends on the title being the first child of the row's first child; if the row layout
     * changes, these casts fail.
     */
    private fun rowTitle(activity: SettingsActivity, key: String) =
        ((row(activity, key) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView

    /** The view and all its descendants, in layout order. */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Collects every String tag in the window, not only setting keys, so expanded shortcut entries
     * and licence names appear too.
     */
    private fun rowKeys(activity: SettingsActivity) = views(activity.window.decorView).mapNotNull { it.tag as? String }.toList()

    /**
     * Throws NoSuchElementException when no TextView's text starts with the prefix.
     */
    private fun text(activity: SettingsActivity, prefix: String) =
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.startsWith(prefix) }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun fabOpensTheRootScreenWhoseRowsOpenTheirSubScreens() {
        // The fab shows, with an icon and its word for who can't see it.
        assertTrue(home.fab.isShown && home.fab.drawable != null)
        assertEquals("Settings", home.fab.contentDescription)
        val root = TestApps.openSettings(home)
        // The six root rows in order; KEY_NIAGARA_PRO sits among the screen keys although tapping
        // it opens a dialog.
        assertEquals(listOf("KEY_SCREEN_HOME", "KEY_SCREEN_APPEARANCE", "KEY_NIAGARA_PRO", "KEY_SCREEN_EXTRA",
            "KEY_SCREEN_SUPPORT", "KEY_SCREEN_ADVANCED"), rowKeys(root))
        assertTrue(rowTitle(root, "KEY_SCREEN_ADVANCED").text.endsWith("Advanced"))
        tap(root, "KEY_SCREEN_ADVANCED")
        // A sub-screen is a new SettingsActivity started with the screen key as an extra, not a
        // view inside the same activity.
        val advanced = shadowOf(root).nextStartedActivity
        assertEquals("KEY_SCREEN_ADVANCED", advanced.getStringExtra(SettingsActivity.EXTRA_SCREEN))
        assertEquals(SettingsActivity::class.java.name, advanced.component!!.className)
    }

    @Test
    fun advancedRowsRunTheirActions() {
        val advanced = TestApps.openSettings(home, "KEY_SCREEN_ADVANCED")
        assertEquals(listOf("KEY_APP_INFO", "KEY_BACKUP", "KEY_CHANGELOG", "KEY_SET_LAUNCHER", "KEY_RESTART_LAUNCHER",
            "KEY_PRIVACY_POLICY", "KEY_TOS", "KEY_ANALYTICS", "KEY_LICENSES"), rowKeys(advanced))
        val started = shadowOf(advanced)
        tap(advanced, "KEY_APP_INFO")
        // Each tap starts one activity and nextStartedActivity consumes it, so the next assertion
        // sees only the intent from the following tap.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.nextStartedActivity.action)
        tap(advanced, "KEY_SET_LAUNCHER")
        assertEquals(Settings.ACTION_HOME_SETTINGS, started.nextStartedActivity.action)
        tap(advanced, "KEY_RESTART_LAUNCHER")
        val restart = started.nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // A legal page opens only once its address is set.
        tap(advanced, "KEY_PRIVACY_POLICY")
        // With no stored address the tap starts nothing, so the queue stays empty.
        assertNull(started.nextStartedActivity)
        // The link is read from preferences at tap time, so writing it after the screen has opened
        // is enough.
        preferences.edit().putString("dralalio.launcher.key.LINK_privacy_policy", "https://localhost/privacy").commit()
        tap(advanced, "KEY_PRIVACY_POLICY")
        assertEquals("https://localhost/privacy", started.nextStartedActivity.dataString)
        tap(advanced, "KEY_LICENSES")
        // Licences open as another settings screen whose rows are tagged with library names.
        val licences = TestApps.nextSettings(advanced)
        assertTrue(rowKeys(licences).contains("AndroidX"))
    }

    @Test
    fun switchesStoreTheirSettingAndTheHomeScreenReloads() {
        // The battery task reads this sticky intent, at level 50, when the battery switch is
        // turned on.
        home.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50))
        val homeScreen = TestApps.openSettings(home, "KEY_SCREEN_HOME")
        // Cleared here so the assertion below shows that the clock switch itself asked the home to
        // lay out again.
        home.layoutPending = false
        // The clock shows until it is hidden, so its switch starts on.
        tap(homeScreen, "KEY_SHOW_CLOCK")
        // The default passed is the opposite of the expected value, so the assertion fails if the
        // key was never written.
        assertFalse(preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true))
        assertTrue(home.layoutPending)
        tap(homeScreen, "KEY_SHOW_CLOCK")
        assertTrue(preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", false))
        // The battery switch's task reads the battery again when the line is shown.
        tap(homeScreen, "KEY_SHOW_BATTERY")
        assertTrue(preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false))
        // The level comes from the sticky broadcast above and is read after the switch stores
        // true.
        assertEquals(50, homeScreen.batteryLevel)
    }

    @Test
    fun proRowShowsTheBadgeAndTheOfferLeavesProLocked() {
        val root = TestApps.openSettings(home)
        // The header puts the title and the free-version line on two lines joined by a newline.
        assertEquals("Settings\nFree version", text(root, "Settings").text.toString())
        val title = rowTitle(root, "KEY_NIAGARA_PRO").text as Spanned
        // The pro badge is an IconSpan that starts at offset 0 of the row title.
        assertEquals(0, title.getSpanStart(title.getSpans(0, title.length, IconSpan::class.java).first()))
        tap(root, "KEY_NIAGARA_PRO")
        val offer = latestDialog()
        // Accepting the offer opens a second dialog, for restoring a membership; no purchase
        // happens, so nothing unlocks.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Restore membership", latestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertFalse((root.root.premiumRepository as PremiumRepository).state.isPremium)
    }

    /**
     * Builds a launcher activity entry whose ApplicationInfo carries the same package, because the
     * shortcuts page keys its groups by package.
     */
    private fun activity(pkg: String, name: String) = TestApps.launcherActivity(home, ActivityInfo().apply {
        packageName = pkg; this.name = name; applicationInfo = ApplicationInfo().apply { packageName = pkg }
    })

    /**
     * Every stored shortcut belongs to com.example.mail and has flags 0; the user argument picks
     * the profile by serial number.
     */
    private fun storeShortcut(id: String, label: String, user: Long) =
        TestApps.storeShortcut(database.openHelper.writableDatabase, "com.example.mail", user, id, label, 0)

    @Test
    fun shortcutsPageExpandsAGroupAndAddsItsShortcuts() {
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity("com.example.mail", "com.example.mail.Main"))
        shadowOf(launcherApps).addShortcutConfigActivity(Process.myUserHandle(), activity("com.example.mail", "com.example.mail.NewMessage"))
        storeShortcut("inbox", "Inbox", user)
        val page = TestApps.openSettings(home, "KEY_SCREEN_HOME", "KEY_SCREEN_SHORTCUTS")
        // Before any group is expanded the page shows the home shortcut list, the add row and one
        // group row for the mail app.
        assertEquals(listOf("KEY_HOME_SHORTCUTS", "KEY_ADD_SHORTCUT", "com.example.mail"), rowKeys(page))
        assertEquals("No shortcuts yet", text(page, "No shortcuts").text)
        tap(page, "com.example.mail")
        // Expanded entries follow their group; config activities are keyed package/class#package
        // and stored shortcuts package#label.
        assertEquals(listOf("com.example.mail/com.example.mail.NewMessage#com.example.mail", "com.example.mail#Inbox"), rowKeys(page).drop(3))
        assertEquals("Inbox", rowTitle(page, "com.example.mail#Inbox").text.toString())
        tap(page, "com.example.mail#Inbox")
        // Tapping a stored shortcut adds it to the home shortcut list, whose summary then names it
        // instead of the empty message.
        assertEquals("Inbox", text(page, "Inbox").text)
        tap(page, "com.example.mail/com.example.mail.NewMessage#com.example.mail")
        val create = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, create.intent.action)
        // Delivers RESULT_OK from the create-shortcut activity, with a legacy shortcut intent and
        // a name.
        shadowOf(page).receiveResult(create.intent, Activity.RESULT_OK, Intent()
            .putExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent("com.example.mail.COMPOSE").setPackage("com.example.mail"))
            .putExtra(Intent.EXTRA_SHORTCUT_NAME, "New message"))
        // Shortcuts are listed in the order they were added, joined by a comma and a space.
        assertEquals("Inbox, New message", text(page, "Inbox").text)
        tap(page, "com.example.mail")
        // A second tap on the group collapses it back to the three rows shown before.
        assertEquals(3, rowKeys(page).size)
    }

    @Test
    fun shortcutGroupsKeepEightOfTheirOwnersShortcutsAndStoredOnesOfTheProfile() {
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity("com.example.mail", "com.example.mail.Main"))
        // Ten config activities, New1 to New10, all owned by the mail app.
        for (i in 1..10) shadowOf(launcherApps).addShortcutConfigActivity(Process.myUserHandle(), activity("com.example.mail", "com.example.mail.New$i"))
        // An app with no launchable activity owns no group.
        shadowOf(launcherApps).addShortcutConfigActivity(Process.myUserHandle(), activity("com.example.orphan", "com.example.orphan.New"))
        val page = TestApps.openSettings(home, "KEY_SCREEN_HOME", "KEY_SCREEN_SHORTCUTS")
        // The orphan's config activity adds no row, so only the two fixed rows and the mail group
        // remain.
        assertEquals(3, rowKeys(page).size)
        tap(page, "com.example.mail")
        // Only eight of the ten config activities are listed once the group is expanded; counting
        // a set also shows that their keys are distinct.
        assertEquals(8, rowKeys(page).drop(3).filter { it.startsWith("com.example.mail/com.example.mail.New") }.toSet().size)
        // Three rows plus eight entries makes 11; no shortcut has been stored yet at this point.
        assertEquals(11, rowKeys(page).size)
        // Task 10 of a profile loads that profile's stored shortcuts; without one it still tells a null argument.
        storeShortcut("inbox", "Inbox", user)
        storeShortcut("work", "Work", user + 1)
        // Task 10 for this user's serial returns only the shortcut stored under that serial;
        // "work", stored under user + 1, is left out.
        val stored = ErrorReporter.query(database, true, false, ShortcutDbTask(10, user, null)) as List<*>
        assertEquals(listOf("inbox"), stored.map { (it as ShortcutRecord).shortcutId })
        assertEquals(true, ShortcutDbTask(10).invoke(null))
    }

    @Test
    fun overflowMenuListsItsItemsAndOpensTheSubmenuInItsOwnDialog() {
        val root = TestApps.openSettings(home)
        text(root, "More").performClick()
        val menu = findList(latestDialog())
        // The overflow menu has exactly two entries; index 1 opens the account submenu as a
        // separate dialog.
        assertEquals(2, menu.adapter.count)
        menu.performItemClick(null, 1, 1)
        val account = latestDialog()
        findList(account).performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking the first account entry closes the submenu before the next dialog appears.
        assertFalse(account.isShowing)
        assertEquals("Sign-in with Google unavailable", latestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    }

    @Test
    fun accountButtonsSignInLoadTheDeviceAndFetchUpdatesFromTheServer() {
        // One empty response is queued, enough for the single request the buttons send.
        val server = MockWebServer().apply { enqueue(MockResponse()) }
        // The client reads its server address from preferences, so pointing it at the mock server
        // keeps the requests local.
        preferences.edit().putString(NiagaraldClient.SERVER_ADDRESS, server.url("/").toString()).commit()
        text(TestApps.openSettings(home), "More").performClick()
        findList(latestDialog()).performItemClick(null, 1, 1)
        val account = findList(latestDialog())
        // Clicks rows 1 to 3 of the account submenu, in order.
        for (row in 1..3) account.performItemClick(null, row, row.toLong())
        // takeRequest returns null after five seconds without a request, and the !! then fails the
        // test.
        assertEquals("/", server.takeRequest(5, SECONDS)!!.path)
        // The refused sign-in is logged under the ErrorReporter tag after the click, so the log is
        // polled for up to five seconds.
        repeat(50) { if (ShadowLog.getLogsForTag("ErrorReporter").none { it.msg == "Sign-in refused" }) Thread.sleep(100) }
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").any { it.msg == "Sign-in refused" })
        server.shutdown()
    }

    /**
     * Returns the first ListView in the dialog that has an adapter; throws if there is none.
     */
    private fun findList(dialog: AlertDialog) = views(dialog.window!!.decorView).first { it is ListView && it.adapter != null } as ListView
}
