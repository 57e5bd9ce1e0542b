/*
 * Robolectric tests of CheckAppsChangedTask, which sorts App rows in an in-memory Room database
 * against the activities that LauncherApps lists for the user. Rows go in as raw SQL, and packages
 * are installed through the package manager and LauncherApps shadows. check then builds an
 * AppContainer over them and runs the task with the database time fixed at 5000. Results are
 * compared as sets of component keys for user serial 7.
 */
package app.support

import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Process
import android.os.UserManager
import androidx.room.Room
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class CheckAppsChangedTaskTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val userManager = context.getSystemService(UserManager::class.java)!!
    private val launcherApps = context.getSystemService(LauncherApps::class.java)!!
    private val user = Process.myUserHandle()
    private val database = Room.inMemoryDatabaseBuilder(context, Database::class.java).build()
    private val now = System.currentTimeMillis()
    private val day = 86_400_000L

    init {
        // Serial 7 matches the user column of every inserted row and the serial used in keys.
        shadowOf(userManager).setSerialNumberForUser(user, 7L)
    }

    @After
    fun close() = database.close()

    /**
     * Only id, package, flags, version and added date vary. The other columns are fixed, with
     * last_updated_date 1000 and user 7.
     */
    private fun row(id: Int, pkg: String, flags: Int, added: Long = now, version: Long = 1) =
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO App (id, package_name, class_name, user, flags, icon, icon_color, version_code, install_date, added_to_db_date, last_updated_date, label, normalized_label, categories, store_cat, usage, rank, section_label) VALUES (?, ?, ?, 7, ?, x'', 0, ?, 100, ?, 1000, '', '', 0, 0, 0, 0, '')",
            arrayOf<Any>(id, pkg, "$pkg.Main", flags, version, added),
        )

    /**
     * Registers the package and a launcher activity named pkg.Main, so that LauncherApps lists it.
     * updated sets lastUpdateTime.
     */
    private fun install(pkg: String, version: Int = 1, updated: Long = 1000) {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            versionCode = version
            firstInstallTime = 100
            lastUpdateTime = updated
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = ApplicationInfo() }
        shadowOf(launcherApps).addActivity(user, ReflectionHelpers.callConstructor(
            LauncherActivityInfo::class.java,
            ClassParameter.from(Context::class.java, context),
            ClassParameter.from(LauncherActivityInfoInternal::class.java, LauncherActivityInfoInternal(activity, IncrementalStatesInfo(false, 1f, 0), user)),
        ))
    }

    private fun check(): AppsChangedResult = runBlocking {
        val prefs = context.getSharedPreferences("apps", 0)
        // 5000 is the database time. A package whose lastUpdateTime is later than it, such as
        // f.updated at 6000 against the default 1000, counts as changed.
        prefs.edit().putLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", 5000).commit()
        val container = AppContainer(UserProfiles(userManager), context, prefs, PackageDao(database), LauncherAppSource(launcherApps, userManager))
        CheckAppsChangedTask(container).invoke(this)
    }

    private fun keys(vararg packages: String) = packages.map { ComponentKey(ComponentName(it, "$it.Main"), 7L) }.toSet()

    @Test
    fun sortsStoredAppsAgainstTheInstalledOnes() {
        install("a.same"); row(1, "a.same", 0)
        install("b.newer", version = 2); row(2, "b.newer", 0)
        install("c.unstored")
        row(3, "d.gone", 0)
        row(4, "e.disabled", 256, now - 4 * day)
        row(5, "f.hidden", 512, now - 15 * day)

        // b.newer has version 2 against a stored 1, and c.unstored has no row, so both are in the
        // first set. f.hidden, flagged 512 and 15 days old, is in the second set. d.gone,
        // unflagged and not installed, is in the third. e.disabled, flagged 256 and 4 days old, is
        // in the fourth. a.same matches its row and appears nowhere.
        assertEquals(AppsChangedResult(keys("b.newer", "c.unstored"), keys("f.hidden"), keys("d.gone"), keys("e.disabled"), true), check())
    }

    @Test
    fun recordsWaitForTheirCutoffAndForAvailability() {
        // 256 hides after 3 days and wins over 512, which removes after 14; unflagged ones are disabled at once.
        row(1, "a.two.days", 256, now - 2 * day)
        // 256 or 512 is 768; at 4 days the 256 rule is past its 3-day cutoff, and that rule
        // decides.
        row(2, "b.both", 256 or 512, now - 4 * day)
        // c.four.days is short of 14 days and a.two.days is short of 3, so neither appears in the
        // result.
        row(3, "c.four.days", 512, now - 4 * day)
        row(4, "d.unflagged", 0)
        // A listed record that is flagged disabled, or whose package changed after the database time, is written again.
        install("e.back"); row(5, "e.back", 256)
        install("f.updated", updated = 6000); row(6, "f.updated", 0)
        assertEquals(AppsChangedResult(keys("e.back", "f.updated"), keys(), keys("d.unflagged"), keys("b.both"), true), check())

        // Flag 2 is classified only while the apps can be read in full; else it is left out.
        row(7, "g.flag2", 2)
        // check runs again over the same rows, so g.flag2 joins d.unflagged.
        assertEquals(keys("d.unflagged", "g.flag2"), check().disable)
        // With the user locked, the apps cannot be read in full, so flag 2 goes unclassified and
        // isEnabled turns false.
        shadowOf(userManager).setUserUnlocked(false)
        val locked = check()
        assertEquals(keys("d.unflagged"), locked.disable)
        assertEquals(false, locked.isEnabled)
    }
}
