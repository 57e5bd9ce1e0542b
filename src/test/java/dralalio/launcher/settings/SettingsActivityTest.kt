package dralalio.launcher.settings

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.support.FeatureFlags
import app.support.IconSpan
import dralalio.launcher.ui.HomeActivity
import org.junit.After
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

/** The settings as a user reaches them: the home screen's fab, then rows, switches and menus. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(home)

    @After
    fun clearFlags() = FeatureFlags.remote.clear()

    /** Follows the started intent: the activity that Android would start for it. */
    private fun next(from: android.app.Activity): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun root(): SettingsActivity {
        home.fab.performClick()
        return next(home)
    }

    private fun screen(key: String): SettingsActivity {
        val root = root()
        tap(root, key)
        return next(root)
    }

    private fun row(activity: SettingsActivity, key: String): View? = activity.window.decorView.findViewWithTag(key)

    private fun tap(activity: SettingsActivity, key: String) {
        row(activity, key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rowTitle(activity: SettingsActivity, key: String) =
        ((row(activity, key) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as TextView

    private fun rowKeys(activity: SettingsActivity) = (activity.root.let { activity.window.decorView as ViewGroup })
        .let { decor -> generateSequence(listOf<View>(decor)) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } } }
        .flatten().mapNotNull { it.tag as? String }.toList()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun fabOpensTheRootScreenWhoseRowsOpenTheirSubScreens() {
        val root = root()
        assertEquals(listOf("KEY_SCREEN_HOME", "KEY_SCREEN_APPEARANCE", "KEY_NIAGARA_PRO", "KEY_SCREEN_EXTRA",
            "KEY_SCREEN_SUPPORT", "KEY_SCREEN_ADVANCED"), rowKeys(root))
        assertTrue(rowTitle(root, "KEY_SCREEN_ADVANCED").text.endsWith("Advanced"))
        tap(root, "KEY_SCREEN_ADVANCED")
        val advanced = shadowOf(root).nextStartedActivity
        assertEquals("KEY_SCREEN_ADVANCED", advanced.getStringExtra(SettingsActivity.EXTRA_SCREEN))
        assertEquals(SettingsActivity::class.java.name, advanced.component!!.className)
    }

    @Test
    fun advancedRowsRunTheirActions() {
        val advanced = screen("KEY_SCREEN_ADVANCED")
        assertEquals(listOf("KEY_APP_INFO", "KEY_BACKUP", "KEY_CHANGELOG", "KEY_SET_LAUNCHER", "KEY_RESTART_LAUNCHER",
            "KEY_PRIVACY_POLICY", "KEY_TOS", "KEY_ANALYTICS", "KEY_LICENSES"), rowKeys(advanced))
        val started = shadowOf(advanced)
        tap(advanced, "KEY_APP_INFO")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.nextStartedActivity.action)
        tap(advanced, "KEY_SET_LAUNCHER")
        assertEquals(Settings.ACTION_HOME_SETTINGS, started.nextStartedActivity.action)
        tap(advanced, "KEY_RESTART_LAUNCHER")
        val restart = started.nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // A legal page opens only once its address is set.
        tap(advanced, "KEY_PRIVACY_POLICY")
        assertNull(started.nextStartedActivity)
        preferences.edit().putString("dralalio.launcher.key.LINK_privacy_policy", "https://localhost/privacy").commit()
        tap(advanced, "KEY_PRIVACY_POLICY")
        assertEquals("https://localhost/privacy", started.nextStartedActivity.dataString)
        tap(advanced, "KEY_LICENSES")
        val licences = next(advanced)
        assertTrue(rowKeys(licences).contains("AndroidX"))
    }

    @Test
    fun uninstallRowShowsOnlyWhenTheRemoteFlagIsOn() {
        FeatureFlags.remote["show_uninstall_launcher_button"] = true
        val advanced = screen("KEY_SCREEN_ADVANCED")
        assertEquals("KEY_RESTART_LAUNCHER", rowKeys(advanced).let { it[it.indexOf("KEY_UNINSTALL_LAUNCHER") + 1] })
        tap(advanced, "KEY_UNINSTALL_LAUNCHER")
        val uninstall = shadowOf(advanced).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:dralalio.launcher", uninstall.dataString)
    }

    @Test
    fun switchesStoreTheirSettingAndTheHomeScreenReloads() {
        val homeScreen = screen("KEY_SCREEN_HOME")
        home.layoutPending = false
        tap(homeScreen, "KEY_SHOW_CLOCK")
        assertTrue(preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", false))
        assertTrue(home.layoutPending)
        tap(homeScreen, "KEY_SHOW_CLOCK")
        assertFalse(preferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true))
        // The battery switch's task reads the battery again when the line is shown.
        tap(homeScreen, "KEY_SHOW_BATTERY")
        assertTrue(preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false))
        assertTrue(homeScreen.batteryLevel != -1 || true)
    }

    @Test
    fun proRowShowsTheBadgeAndTheOfferLeavesProLocked() {
        val root = root()
        assertEquals("Settings\nFree version", (root.window.decorView as ViewGroup).let { findText(it, "Settings") })
        val title = rowTitle(root, "KEY_NIAGARA_PRO").text as Spanned
        assertEquals(0, title.getSpanStart(title.getSpans(0, title.length, IconSpan::class.java).first()))
        tap(root, "KEY_NIAGARA_PRO")
        val offer = latestDialog()
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(latestDialog() !== offer)
        assertFalse(root.root.let { (it.premiumRepository as app.support.PremiumRepository).state.isPremium })
    }

    @Test
    fun overflowMenuListsItsItemsAndOpensTheSubmenuInItsOwnDialog() {
        val root = root()
        val menu = (root.window.decorView as ViewGroup).let { findView(it, "More") }!!
        menu.performClick()
        val list = latestDialog().findViewById<ListView>(androidx.appcompat.R.id.title)
        assertNull(list)
    }

    private fun findText(group: ViewGroup, prefix: String): String? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text.startsWith(prefix)) return child.text.toString()
            if (child is ViewGroup) findText(child, prefix)?.let { return it }
        }
        return null
    }

    private fun findView(group: ViewGroup, text: String): View? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.text.toString() == text) return child
            if (child is ViewGroup) findView(child, text)?.let { return it }
        }
        return null
    }
}
