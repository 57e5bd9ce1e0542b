/*
 * Drives the launcher's appearance settings through a home activity: it opens a row of the
 * appearance screen by tag, reads the dialog that appears and checks the preferences it writes.
 * The icon-style dialogs store a JSON selection under the anycons key as options are clicked. The
 * selection's key reaches the icon pack key only through the positive button, which stays hidden
 * until BillingService.paid is set. Other tests check the theme controller's cache, which resolves
 * both installed package names and JSON style keys, and the themes screen's entry slide. The paid
 * flag and the default night mode are process-wide, so the @After method puts both back.
 */
package app.support

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.TestApps
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.themes.ThemesActivity
import dralalio.launcher.ui.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The icon-style dialog and the themes screen as a user reaches them, and the icon pack the home list takes. */
@RunWith(RobolectricTestRunner::class)
class IconsAndThemesTest {
    /**
     * Built at construction, and JUnit makes a new instance for each test method, so every test
     * gets a freshly set-up home activity.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(home)

    /**
     * Resets the static paid flag and the default night mode; left set, they could carry over into
     * later tests in the same process.
     */
    @After
    fun unpay() {
        BillingService.paid = false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /**
     * Runs the tasks queued on the main looper, so posted work such as showing or closing a dialog
     * completes before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens the appearance settings, clicks the view tagged with row and returns the latest dialog
     * shown. The cast fails unless that click showed an AlertDialog.
     */
    private fun dialog(row: String): AlertDialog {
        TestApps.openSettings(home, "KEY_SCREEN_APPEARANCE").window.decorView.findViewWithTag<View>(row).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Radio buttons are tagged with their option value, so an enum constant finds its button; null
     * comes back when no button carries that tag.
     */
    private fun option(dialog: AlertDialog, entry: Any) = dialog.window!!.decorView.findViewWithTag<RadioButton>(entry)

    /**
     * Collects the text of every TextView under view depth-first in child order, so the list
     * follows the order of the labels; views with no text add nothing.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun styleDialogStoresAndMarksChoicesAndLocksContinueUntilPaid() {
        val dialog = dialog("KEY_ANYCONS_Material")
        // The parent of a shade option holds the whole page: the shade header and options, the
        // thickness header and options, then the note on theme colour.
        assertEquals(listOf("Shade", "Light", "Dark", "Line thickness", "Thin", "Thick",
            "The icons take their colour from the theme colour.\n(Settings › Appearance › Theme color)"),
            texts(option(dialog, AnyconsConfig.Material.Shade.LIGHT).parent as View))
        // While unpaid, the positive button is hidden, so the choice cannot yet become the active
        // icon pack.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        option(dialog, AnyconsConfig.Material.Shade.DARK).performClick()
        option(dialog, AnyconsConfig.Material.Thickness.THIN).performClick()
        // Each click writes the selection at once; parsing it back shows the DARK and THIN choices
        // were kept together.
        val stored = ThemeSelectionParser.parse(preferences.getString(CustomizeHost.KEY_ANYCONS, null)!!) as MaterialConfig
        assertEquals(AnyconsConfig.Material.Shade.DARK, stored.shade)
        assertEquals(AnyconsConfig.Material.Thickness.THIN, stored.thickness)
        assertTrue(option(dialog, AnyconsConfig.Material.Shade.DARK).isChecked)
        assertFalse(option(dialog, AnyconsConfig.Material.Shade.LIGHT).isChecked)
        // Cancelling closes the dialog but leaves the icon pack setting unset.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertNull(preferences.getString(ThemeController.KEY_ICON_PACK, null))

        BillingService.paid = true
        // Reopening reads the stored selection, so DARK is checked again.
        val paid = dialog("KEY_ANYCONS_Material")
        assertTrue(option(paid, AnyconsConfig.Material.Shade.DARK).isChecked)
        paid.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // With payment, Continue stores the selection's key as the icon pack.
        assertEquals(stored.key(), preferences.getString(ThemeController.KEY_ICON_PACK, null))
    }

    @Test
    fun pagesAndPalettesOfTheOtherStyles() {
        val outline = dialog("KEY_ANYCONS_Outline")
        assertEquals("Fill type", texts(option(outline, AnyconsConfig.Outline.FillType.FILLED).parent as View)[0])
        option(outline, AnyconsConfig.Outline.FillType.FILLED).performClick()
        outline.dismiss()
        // A palette of another style starts that style afresh.
        val marble = dialog("KEY_ANYCONS_Marble")
        assertEquals(listOf("Colour palette", "Warm", "Cool"), texts(option(marble, AnyconsConfig.Marble.ColorPalette.WARM).parent as View))
        option(marble, AnyconsConfig.Marble.ColorPalette.COOL).performClick()
        assertTrue(option(marble, AnyconsConfig.Marble.ColorPalette.COOL).isChecked)
        assertFalse(option(marble, AnyconsConfig.Marble.ColorPalette.WARM).isChecked)
        // The stored JSON holds only the style and its palette; nothing from the earlier Outline
        // choice remains.
        assertEquals("""{"style":"Marble","ColorPalette":"COOL"}""", preferences.getString(CustomizeHost.KEY_ANYCONS, null))
        assertEquals(View.GONE, marble.getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        marble.dismiss()
        val watercolor = dialog("KEY_ANYCONS_Watercolor")
        // Watercolor has palette buttons of its own but not Marble's stored choice, so its COOL
        // button is unchecked even though its WARM button exists.
        assertFalse(option(watercolor, AnyconsConfig.Watercolor.ColorPalette.COOL).isChecked)
        assertTrue(option(watercolor, AnyconsConfig.Watercolor.ColorPalette.WARM) != null)
    }

    @Test
    fun homeListTakesTheColoursOfTheIconPackInUseThroughTheCache() {
        TestApps.install(home, "com.example.clock", "Clock")
        preferences.edit().putString(ThemeController.KEY_ICON_PACK, """{"style":"Material"}""").commit()
        home.applyPendingLayout()
        val list = home.contentView as RecyclerView
        // Unspecified measure specs and a fixed 480 by 800 layout make the list create its row
        // views, so child 1 exists.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        // The first row is the at-a-glance tile.
        val label = list.getChildAt(1).findViewById<TextView>(dralalio.launcher.R.id.label)!!
        // The label's text colour must equal the foreground colour of the colours the theme
        // controller currently holds.
        val colors = home.themeController.colors()!!
        assertEquals(colors.onBackgroundColor, label.currentTextColor)
        // Night mode forced: the local theme's colours follow the launcher's setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // These colours were taken before the mode change; recomputing from the same settings
        // afterwards gives a different foreground.
        assertNotEquals(colors.onBackgroundColor, ThemeUtils.createColors(home.themeController.settings).onBackgroundColor)
    }

    @Test
    fun cacheLoadsPackagesParsesLocalKeysAndKeepsTheLastThree() {
        // Entries in this cache can be looked up by installed package name or by a style JSON key.
        val cache = home.themeController.cache
        val application = ApplicationInfo().apply { packageName = "com.example.theme"; theme = android.R.style.Theme_Material_Light }
        shadowOf(home.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.theme"; applicationInfo = application })
        // A Theme_Material_Light package gives an opaque black foreground.
        assertEquals(0xff000000.toInt(), (cache.get("com.example.theme") as ThemeColors).onBackgroundColor)
        // A package's resources take the launcher's night mode, whatever the system's.
        val dayNight = ApplicationInfo().apply { packageName = "com.example.daynight"; theme = android.R.style.Theme_DeviceDefault_DayNight }
        shadowOf(home.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.daynight"; applicationInfo = dayNight })
        // Sets the night mode, then reads through a new PackageResourceCache, so no colours cached
        // under the other mode are reused.
        fun foreground(mode: Int): Int {
            AppCompatDelegate.setDefaultNightMode(mode)
            return (PackageResourceCache(home.themeController).get("com.example.daynight") as ThemeColors).onBackgroundColor
        }
        assertNotEquals(foreground(AppCompatDelegate.MODE_NIGHT_NO), foreground(AppCompatDelegate.MODE_NIGHT_YES))
        // An unknown package and malformed JSON both give null rather than throwing.
        assertNull(cache.get("com.example.absent"))
        assertNull(cache.get("{not json"))
        assertTrue((cache.get("""{"style":"Outline","FillType":"FILLED"}""") as ThemedAssets).selection is OutlineConfig)
        // Four entries have loaded by now, the theme package and three styles; only the last three
        // remain, so the theme package has been dropped.
        cache.get("""{"style":"Bright"}""")
        cache.get("""{"style":"Sticker"}""")
        assertEquals(3, cache.snapshot().size)
        assertFalse(cache.snapshot().containsKey("com.example.theme"))
    }

    @Test
    fun themesScreenOpensFromAppearanceAndSlidesItsContentIn() {
        val appearance = TestApps.openSettings(home, "KEY_SCREEN_APPEARANCE")
        appearance.window.decorView.findViewWithTag<View>("KEY_THEMES").performClick()
        // The click starts ThemesActivity through an intent, which the shadow records instead of
        // launching.
        val intent = shadowOf(appearance).nextStartedActivity
        // Frames come only as the clock moves, so the slide can be seen at its start.
        ShadowChoreographer.setPaused(true)
        val themes = Robolectric.buildActivity(ThemesActivity::class.java, intent).setup().get()
        val content = themes.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // One frame delay runs a single frame: the content is laid out, and its translation equals
        // its height, placing it fully below its resting spot.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        assertTrue(content.height > 0)
        assertEquals(content.height.toFloat(), content.translationY)
        ShadowChoreographer.setPaused(false)
        // With frames running again, a second is enough for the slide to finish at translation
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, content.translationY)
    }
}
