package app.support

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.preference.PreferenceManager
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.item_info.SetQuietModeException
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowUserManager
import java.util.function.Supplier

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherTaskTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    private fun run(arg0: Any?, arg1: Any?, arg2: Any?, label: Int): Any? = runBlock { LauncherTask(arg0, arg1, arg2, null, label) }

    @Test
    fun iconCasesStoreAndMakeIcons() {
        val holder = runBlocking { app.database.await() } as DatabaseHolder
        val db = holder.database.openHelper.writableDatabase
        db.execSQL("INSERT INTO App (id, package_name, class_name, user, flags, icon, icon_color, version_code, install_date, added_to_db_date, last_updated_date, label, normalized_label, categories, store_cat, usage, rank, section_label) VALUES (3, 'p', 'p.Main', 0, 0, x'', 0, 1, 0, 0, 0, '', '', 0, 0, 0, 0, '')")
        run(BitmapHolder(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), ProviderRef(holder), CacheRef(IntValue(3)), 0)
        val png = db.query("SELECT icon FROM App WHERE id = 3").use { it.moveToFirst(); it.getBlob(0) }
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))

        val circle = Path().apply { addCircle(50f, 50f, 50f, Path.Direction.CW) }
        val adaptive = AdaptiveIconDrawable(ColorDrawable(Color.RED), ColorDrawable(Color.BLUE))
        val factory = IconFactoryImpl(app)
        val size = factory.iconSize()
        val icon = ((run(listOf(adaptive), circle, factory, 2) as List<*>)[0] as ComponentEntry).info as BitmapHolder
        assertEquals(Color.BLUE to 0, icon.bitmap.getPixel(size / 2, size / 2) to icon.bitmap.getPixel(0, 0))

        val layout = LayoutState(Supplier { factory }, app)
        assertEquals(size, (run(layout, IconSpec(R.drawable.ic_placeholder, 0), circle, 5) as BitmapHolder).intrinsicWidth)
        assertTrue(run(layout, IconSpec(R.drawable.ic_placeholder, R.drawable.ic_placeholder), circle, 5) is OverlayIcon)

        val query = object : PackageQuery {}
        val entry = run(query, app.packageName, app.packageManager, 6) as IconResult
        assertEquals(IconResult(app.packageName, app.getString(R.string.app_name), true, true, false, false), entry)
        assertNull(run(query, "not.installed", app.packageManager, 6))

        val pack = IconPack(app.packageName, app.resources)
        val state = ComponentState(IconPackRef(pack))
        val component = ComponentName("p", "p.Main")
        assertEquals(ResolvedIcon(pack, "ic_placeholder", R.drawable.ic_placeholder, "p", "p.Main"), run(state, "ic_placeholder", component, 11))
        assertNull(run(state, "9lives", component, 11))
        assertNull(run(state, "no_such_icon", null, 11))
    }

    @Test
    fun quietModeTogglesTheWorkProfileApps() {
        val manager = app.getSystemService(UserManager::class.java)!!
        val noProfile = runCatching { run(QuietModeState(app), QuietModeFlag.ACTIVE, null, 13) }.exceptionOrNull()
        assertEquals("No user profile found", (noProfile as SetQuietModeException).message)
        shadowOf(manager).addProfile(0, 10, "Work", ShadowUserManager.FLAG_MANAGED_PROFILE)
        val work = UserHandle.of(10)
        run(QuietModeState(app), QuietModeFlag.ACTIVE, null, 13)
        assertTrue(manager.isQuietModeEnabled(work))
        // Only profiles in the given state change: an active-state request leaves a quiet profile quiet.
        run(QuietModeState(app), QuietModeFlag.ACTIVE, false, 13)
        assertTrue(manager.isQuietModeEnabled(work))
        run(QuietModeState(app), QuietModeFlag.QUIET, false, 13)
        assertTrue(!manager.isQuietModeEnabled(work))
    }

    @Test
    fun shortcutLabelComesFromLauncherApps() {
        val launcherApps = app.getSystemService(LauncherApps::class.java)!!
        shadowOf(launcherApps).addDynamicShortcut(ShortcutInfo.Builder(app, "compose").setShortLabel("Compose")
            .setIntent(Intent(Intent.ACTION_VIEW)).build())
        val holder = ShortcutHolder(null, ResultCallbackHolder(launcherApps))
        assertEquals("Compose", run(holder, UserSpec(app.packageName, Process.myUserHandle()), "compose", 8))
        assertNull(run(holder, UserSpec(app.packageName, null), "compose", 8))
    }

    @Test
    fun askedForRatePromptRunsTheReviewWhenHomeResumes() {
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        settings.edit().putBoolean("rate_prompt_requested", true).commit()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(!settings.contains("rate_prompt_requested"))
        assertTrue(settings.getLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", 0) > 0)
        // The review stand-in has nothing to show, so no dialog activity starts.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
