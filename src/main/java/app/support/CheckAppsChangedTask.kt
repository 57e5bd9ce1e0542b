/*
 * Compares stored app records with the launcher's current activity list and sorts component keys
 * into upsert, remove, disable and hide sets. Every current activity starts in the upsert set. A
 * record that matches an activity removes that key again when AppContainer.needsUpdate returns
 * false. A record with no matching activity is classified by its flag bits and timestamp, against
 * cutoffs three days and two weeks before now. An availability check runs concurrently from the
 * start, is awaited only for records with bit 0x2 set, and is cancelled before the result is
 * built.
 */
package app.support

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import java.util.HashMap
import java.util.HashSet

class CheckAppsChangedTask(
    private val appContainer: AppContainer
) : suspend (CoroutineScope) -> AppsChangedResult {

    override suspend fun invoke(scope: CoroutineScope): AppsChangedResult {
        val profiles = appContainer.profiles

        val packageManager = appContainer.context.packageManager
        // Started before the database read so that the two can overlap; its result is awaited only
        // inside the loop below.
        val availabilityCheck = scope.async { appContainer.checkAvailability() }
        val prefs = appContainer.preferences
        val lastUpdatedDbTime = prefs.getLong("dralalio.launcher.key.LAST_UPDATED_DB_TIME", 0L)
        val packages = DatabaseCalls.perform(appContainer.packageDao.database, true, false) { connection ->
            appContainer.packageDao.readAll(connection)
        } as Array<AppRecord>

        val managerItems = (appContainer.appSource as LauncherAppSource).getActivityList()
        val componentInfoMap = HashMap<ComponentKey, LauncherActivityInfo>(managerItems.size)
        val snapshot = profiles.snapshot()

        val allComponents = HashSet<ComponentKey>()
        val removeKeys = HashSet<ComponentKey>()
        val disableKeys = HashSet<ComponentKey>()
        val hideKeys = HashSet<ComponentKey>()

        val nowMillis = System.currentTimeMillis()
        // 259200000 ms is 3 × 86,400,000, so three days; 1209600000 below is fourteen days.
        val threeDayCutoff = nowMillis - 259200000L
        val twoWeekCutoff = nowMillis - 1209600000L

        for (item in managerItems) {
            // The profile id is part of the key, so the same activity under two profiles gives two
            // entries.
            val key = ComponentKey(
                item.componentName,
                profiles.profileIdOf(item.user)
            )
            allComponents.add(key)
            componentInfoMap.put(key, item)
        }

        // Stays true unless the availability check had to be awaited and failed
        var isEnabled = true

        for (cat in packages) {
            val key = ComponentKey(
                ComponentName(cat.packageName, cat.className),
                cat.profileId
            )
            val managerItem = componentInfoMap.get(key)

            if (managerItem != null) {
                val packageInfo = PackageUtils.packageInfoOrNull(
                    packageManager,
                    cat.packageName
                )
                if (packageInfo != null) {
                    val userHandle = managerItem.user
                    val result = AppContainer.needsUpdate(
                        managerItem,
                        cat,
                        packageInfo,
                        userHandle,
                        snapshot,
                        lastUpdatedDbTime,
                        false
                    )
                    if (!result) {
                        allComponents.remove(key)
                    }
                }
                // A matched record never reaches the classification below, even when its package
                // info cannot be read; in that case its key stays in the upsert set.
                continue
            }

            // Records flagged 0x2 are only classified once the availability check succeeds
            if ((cat.flags and 2) == 2) {
                if (!availabilityCheck.await()) {
                    isEnabled = false
                    continue
                }
            }

            val disabledFlags = cat.flags
            // Bit 256 is tested first, so a record with flags 768 only reaches the hide branch. A
            // record with either bit set but a timestamp newer than its cutoff goes into no set.
            when {
                (disabledFlags and 256) == 256 -> {
                    if (threeDayCutoff > cat.timestamp) {
                        hideKeys.add(key)
                    }
                }
                (disabledFlags and 512) == 512 -> {
                    if (twoWeekCutoff > cat.timestamp) {
                        removeKeys.add(key)
                    }
                }
                else -> {
                    disableKeys.add(key)
                }
            }
        }

        // This cancels the check if no flagged record ever awaited it.
        availabilityCheck.cancel()

        DebugLog.log("CheckAppsChangedTask: upsert=$allComponents disable=$disableKeys hide=$hideKeys remove=$removeKeys")

        return AppsChangedResult(allComponents, removeKeys, disableKeys, hideKeys, isEnabled)
    }
}
