package app.support

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.database.sqlite.SQLiteDatabase
import android.os.UserHandle
import android.os.UserManager
import androidx.core.content.pm.PackageInfoCompat
import dralalio.launcher.savesystem.Database
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.coroutineScope

/**
 * What the check of changed apps reads: the user profiles, the context and preferences, the App
 * table and the installed launcher activities.
 */
class AppContainer(
    val profiles: UserProfiles,
    val context: Context,
    val preferences: SharedPreferences,
    val packageDao: PackageDao,
    val appSource: LauncherAppSource,
) {
    /**
     * Whether the apps can be read in full: the user's storage is unlocked, as DatabaseSetup's
     * context check tells within a second (false when it takes longer).
     */
    suspend fun checkAvailability(): Boolean = coroutineScope {
        DatabaseSetup(1, context).invoke(this) as Boolean
    }

    /**
     * Writes [changes] to the App table, which blocks: new and changed apps get their label (and
     * its search form), package details and the time, and lose the disabled (256) and hidden (512)
     * flags, and their icon (the icon pack's where it has one); disabled ones get 256 and hidden ones 512 in its place, with the time,
     * from which their cutoffs count; removed ones are deleted. The database time is then now.
     */
    fun applyChanges(changes: AppsChangedResult) {
        val db = packageDao.database.openHelper.writableDatabase
        val now = System.currentTimeMillis()
        val where = "package_name = ? AND class_name = ? AND user = ?"
        fun args(key: ComponentKey) = arrayOf<Any?>(key.componentName.packageName, key.componentName.className, key.profileId)
        // The activities and the icon pack are read only when an app is new or changed.
        val changed = changes.upsert.isNotEmpty()
        val activities = if (!changed) emptyMap() else appSource.getActivityList().associateBy { ComponentKey(it.componentName, profiles.profileIdOf(it.user)) }
        val icons = UserState(ComponentProvider(IconFactoryImpl(context)))
        val store = ProviderRef(DatabaseHolder(packageDao.database))
        // The icon pack that dralalio.launcher.key.ICON_PACK names by its package gives the icons that its appfilter lists.
        val pack = preferences.getString(ThemeController.KEY_ICON_PACK, null)?.takeIf { changed && !ResourceKeys.isLocal(it) }
            ?.let { runCatching { IconPack(it, context.packageManager.getResourcesForApplication(it)) }.getOrNull() }
        val packIcons = pack?.let { IconPackLoader.loadAppFilter(context, it).componentMap }
        db.beginTransaction()
        try {
            for (key in changes.upsert) {
                val info = activities[key] ?: continue
                val packageInfo = PackageUtils.packageInfoOrNull(context.packageManager, key.componentName.packageName)
                val label = info.activityInfo.loadLabel(context.packageManager).toString()
                val values = ContentValues().apply {
                    put("label", label)
                    put("normalized_label", SearchIndex().lookup(label, false))
                    put("section_label", label.take(1).uppercase())
                    put("version_code", packageInfo?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L)
                    put("install_date", info.firstInstallTime)
                    put("last_updated_date", packageInfo?.lastUpdateTime ?: 0L)
                    put("added_to_db_date", now)
                }
                if (db.update("App", SQLiteDatabase.CONFLICT_NONE, values, where, args(key)) > 0) {
                    db.execSQL("UPDATE App SET flags = flags & ~768 WHERE $where", args(key))
                } else {
                    values.put("package_name", key.componentName.packageName)
                    values.put("class_name", key.componentName.className)
                    values.put("user", key.profileId)
                    for (column in arrayOf("flags", "icon_color", "categories", "store_cat", "usage", "rank")) values.put(column, 0)
                    values.put("icon", ByteArray(0))
                    db.insert("App", SQLiteDatabase.CONFLICT_NONE, values)
                }
                // The row's icon: the app's, made as the launcher's icons are, written as PNG (LauncherTask 0).
                val id = db.query("SELECT id FROM App WHERE $where", args(key)).use { it.moveToFirst(); it.getInt(0) }
                val resolved = packIcons?.get("ComponentInfo{${key.componentName.flattenToString()}}")?.let {
                    LauncherTask(ComponentState(IconPackRef(pack)), it, key.componentName, null, 11)
                        .invoke(CoroutineScopeWrapper(EmptyCoroutineContext), Continuation<Any?>(EmptyCoroutineContext) {}) as ResolvedIcon?
                }
                val icon = resolved?.let { ResourceHolder(it.pack.resources, it.pack.packageName).drawable(it.name) } ?: info.getIcon(0)
                LauncherTask(BitmapHolder(icons.toBitmap(icon)), store, CacheRef(IntValue(id)), null, 0)
                    .invoke(CoroutineScopeWrapper(EmptyCoroutineContext), Continuation<Any?>(EmptyCoroutineContext) {})
            }
            for (key in changes.disable) db.execSQL("UPDATE App SET flags = flags | 256, added_to_db_date = ? WHERE $where", arrayOf(now, *args(key)))
            for (key in changes.hide) db.execSQL("UPDATE App SET flags = (flags & ~256) | 512, added_to_db_date = ? WHERE $where", arrayOf(now, *args(key)))
            for (key in changes.remove) db.execSQL("DELETE FROM App WHERE $where", args(key))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        preferences.edit().putLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", now).apply()
    }

    companion object {
        /**
         * Whether [record] must be written again from the installed [info] and [packageInfo]: when
         * [force] is set; when the record carries a disabled flag (256 or 512) though its activity
         * is listed; when the package was updated after the database was last written
         * ([lastUpdatedDbTime]); or when its version code, install date or last update date differ
         * from the record's. The record was matched to [user] through [profiles] already.
         */
        fun needsUpdate(
            info: LauncherActivityInfo,
            record: AppRecord,
            packageInfo: PackageInfo,
            user: UserHandle,
            profiles: Map<UserHandle, Long>,
            lastUpdatedDbTime: Long,
            force: Boolean,
        ): Boolean =
            force || (record.flags and (256 or 512)) != 0 ||
                packageInfo.lastUpdateTime > lastUpdatedDbTime ||
                PackageInfoCompat.getLongVersionCode(packageInfo) != record.versionCode ||
                info.firstInstallTime != record.installDate ||
                packageInfo.lastUpdateTime != record.lastUpdatedDate
    }
}

/** The profiles of the device's user (the user itself, a work profile ...), known by serial number. */
class UserProfiles(private val userManager: UserManager) : SessionState {
    /** Each profile with its id, read once. */
    fun snapshot(): Map<UserHandle, Long> = userManager.userProfiles.associateWith { profileIdOf(it) }

    /** The id the App table stores for [user] in its user column: its serial number. */
    fun profileIdOf(user: UserHandle): Long = userManager.getSerialNumberForUser(user)

    override fun getUserId(user: UserHandle): Long = profileIdOf(user)
}

/** The launcher activities installed in the user's profiles. */
class LauncherAppSource(private val launcherApps: LauncherApps, private val userManager: UserManager) {
    /** Every profile's launcher activities, profile after profile. */
    fun getActivityList(): List<LauncherActivityInfo> =
        userManager.userProfiles.flatMap { launcherApps.getActivityList(null, it) }
}

/** Reads the App table of [database]. */
class PackageDao(val database: Database) {
    /** Every App row, in id order. */
    fun readAll(connection: DbConnection): Array<AppRecord> =
        connection.db.query(
            "SELECT package_name, class_name, user, flags, added_to_db_date, version_code, install_date, last_updated_date FROM App ORDER BY id",
        ).use { cursor ->
            Array(cursor.count) {
                cursor.moveToNext()
                AppRecord(
                    cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getInt(3),
                    cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getLong(7),
                )
            }
        }
}

/**
 * An App row as the check of changed apps reads it: [profileId] is the user column, [timestamp]
 * the added_to_db_date column (when the row was written; the cutoffs for flagged records count
 * from it), and the last three are the package's version_code, install_date and
 * last_updated_date.
 */
data class AppRecord(
    val packageName: String,
    val className: String,
    val profileId: Long,
    val flags: Int,
    val timestamp: Long,
    val versionCode: Long,
    val installDate: Long,
    val lastUpdatedDate: Long,
)

/** A launcher activity in one profile. */
data class ComponentKey(val componentName: ComponentName, val profileId: Long)

/**
 * The components the check of changed apps found: new or changed ones to write ([upsert]), and
 * stored ones to remove, disable or hide; [isEnabled] is false when records were left out because
 * the apps could not be read in full.
 */
data class AppsChangedResult(
    val upsert: Set<ComponentKey>,
    val remove: Set<ComponentKey>,
    val disable: Set<ComponentKey>,
    val hide: Set<ComponentKey>,
    val isEnabled: Boolean,
)
