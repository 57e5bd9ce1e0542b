/*
 * Checks that the icon stored for an installed app is drawn from the icon pack named in the
 * default preferences. A Resources subclass plays the installed pack: it answers identifier
 * lookups for one appfilter XML and one drawable, and returns a red ColorDrawable for any drawable
 * id. The pack, the setting and the clock app are all in place before the home activity is set up.
 * The clock's icon blob is then read from the App table and decoded to check its colour.
 */
package app.support

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import dralalio.launcher.TestApps
import dralalio.launcher.ui.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowPackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconCasesTest {
    private val context = RuntimeEnvironment.getApplication()

    /** An installed icon pack whose appfilter gives the clock app the pack's drawable "clock", a red one. */
    private class Pack(base: Resources) : Resources(base.assets, base.displayMetrics, base.configuration) {
        // Maps name/type pairs to ids: appfilter/xml gives 1 and clock/drawable gives 2. Any other
        // pair gives 0, the Resources convention for a name that is not found.
        override fun getIdentifier(name: String, type: String, pkg: String) = mapOf("appfilter/xml" to 1, "clock/drawable" to 2)["$name/$type"] ?: 0
        override fun getDrawable(id: Int, theme: Theme?): Drawable = ColorDrawable(Color.RED)
        // Any id yields the same one-item appfilter, which maps the clock's main activity
        // component to the drawable named clock.
        override fun getXml(id: Int): XmlResourceParser =
            parser("<resources><item component=\"ComponentInfo{com.example.clock/com.example.clock.MainActivity}\" drawable=\"clock\"/></resources>")
    }

    @Test
    fun appIconsComeFromTheIconPackThatTheSettingNames() {
        TestApps.install(context, "com.example.pack", "Pack")
        // Registers the pack's resources with the package manager shadow, so resource lookups for
        // that package reach the Pack instance.
        ShadowPackageManager.resources["com.example.pack"] = Pack(context.resources)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(ThemeController.KEY_ICON_PACK, "com.example.pack").commit()
        TestApps.install(context, "com.example.clock", "Clock")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val app = AppFlagStore.database(context)
        val icon = app.query("SELECT icon FROM App WHERE package_name = 'com.example.clock'").use { it.moveToFirst(); it.getBlob(0) }
        val bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.size)
        // A solid red ColorDrawable makes the centre pixel red only when the pack's drawable was
        // the one drawn.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }
}
