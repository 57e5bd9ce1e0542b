package app.support

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.BitmapFactory
import android.preference.PreferenceManager
import dralalio.launcher.TestApps
import dralalio.launcher.ui.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowPackageManager
import android.content.pm.LauncherApps
import android.content.pm.PermissionGroupInfo
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.UserManager
import androidx.room.Room
import dralalio.launcher.savesystem.Database
import dralalio.launcher.shortcut.ShortcutCreationException
import java.io.ByteArrayOutputStream
import ninja.sesame.lib.bridge.v1.SesameShortcut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val factory = ComponentProvider(IconFactoryImpl(context))
    private val size = context.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
    private val database = Room.inMemoryDatabaseBuilder(context, Database::class.java).build()
    private val sql = database.openHelper.writableDatabase

    @After
    fun close() = database.close()

    /** An installed icon pack whose appfilter gives the clock app the pack's drawable "clock", a red one. */
    private class Pack(base: Resources) : Resources(base.assets, base.displayMetrics, base.configuration) {
        override fun getIdentifier(name: String, type: String, pkg: String) = mapOf("appfilter/xml" to 1, "clock/drawable" to 2)["$name/$type"] ?: 0
        override fun getDrawable(id: Int, theme: Theme?): Drawable = ColorDrawable(Color.RED)
        override fun getXml(id: Int): XmlResourceParser =
            parser("<resources><item component=\"ComponentInfo{com.example.clock/com.example.clock.MainActivity}\" drawable=\"clock\"/></resources>")
    }

    @Test
    fun appIconsComeFromTheIconPackThatTheSettingNames() {
        TestApps.install(context, "com.example.pack", "Pack")
        ShadowPackageManager.resources["com.example.pack"] = Pack(context.resources)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(ThemeController.KEY_ICON_PACK, "com.example.pack").commit()
        TestApps.install(context, "com.example.clock", "Clock")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val app = AppFlagStore.database(context)
        val icon = app.query("SELECT icon FROM App WHERE package_name = 'com.example.clock'").use { it.moveToFirst(); it.getBlob(0) }
        val bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.size)
        assertEquals(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    fun permissionGroupLabelAndIconAndBitmap() {
        shadowOf(context.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply { name = "group.CAMERA"; nonLocalizedLabel = "Camera" })
        val loader = PermissionInfoLoader(factory, context.packageManager)
        assertEquals("Camera", loader.groupLabel("group.CAMERA").label.toString())
        assertEquals("???", loader.groupLabel("group.NONE").label)
        assertEquals(size, loader.render(IconSource(ColorDrawable(Color.RED))).intrinsicWidth)
        assertEquals(Color.RED, UserState(factory).toBitmap(ColorDrawable(Color.RED)).getPixel(size / 2, size / 2))
    }

    @Test
    fun searchShortcutIconFromTheAppTable() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        sql.execSQL(
            "INSERT INTO App (id, package_name, class_name, user, flags, icon, icon_color, version_code, install_date, added_to_db_date, last_updated_date, label, normalized_label, categories, store_cat, usage, rank, section_label)" +
                " VALUES (1, 'com.example.mail', 'com.example.mail.Other', 5, 0, ?, 0, 0, 0, 0, 0, '', '', 0, 0, 0, 0, '')", arrayOf<Any>(png))
        fun load(type: String) = ShortcutIconLoader(
            SesameShortcut().apply { this.type = type; packageName = "com.example.mail"; componentName = "com.example.mail/.Main" },
            database, ShortcutIconLoader.User(5), IconResolver(context), factory, UserHandleData(Process.myUserHandle()), IconSettings(true),
        ).load(context) as Drawable
        // The class name finds no row, the package alone finds the stored icon.
        assertEquals(4, load("quickSearch").intrinsicWidth)
        assertNotNull(load("suggestion"))
        assertEquals(size, load("contact").intrinsicWidth)
    }

    @Test
    fun storedShortcutByPackageIdAndUser() {
        val launcherApps = context.getSystemService(LauncherApps::class.java)
        val info = ShortcutInfo.Builder(context, "compose").setShortLabel("Compose").build()
        shadowOf(launcherApps).addDynamicShortcut(info)
        shadowOf(context.getSystemService(UserManager::class.java)).setSerialNumberForUser(Process.myUserHandle(), 2L)
        TestApps.storeShortcut(sql, context.packageName, 2, "compose", "Compose", 0)
        val loader = ShortcutLoader(AppDatabase(database), CacheItem(launcherApps, context.getSystemService(UserManager::class.java)), HashMap())
        assertEquals("compose", (loader.load(ShortcutKey(info, 2)) as ShortcutInfo).id)
        val missing = assertThrows(ShortcutCreationException::class.java) { loader.load(ShortcutKey(info, 9)) }
        assertEquals("Shortcut not found", missing.message)
    }
}
