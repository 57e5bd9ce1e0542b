package app.support

import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.UserHandle

/** Asks the system's launcher service ([handler]) for shortcuts and activities. */
class ResultCallbackHolder(@JvmField val handler: LauncherApps) {
    /** The launcher activities of the spec's package for its user. */
    fun query(spec: UserSpec): List<LauncherActivityInfo> = handler.getActivityList(spec.value, spec.handle)

    companion object {
        /** The pinned and dynamic shortcuts of [packageName] with the given ids; [defaults] is the callers' mask. */
        @JvmStatic
        fun build(holder: ResultCallbackHolder, handler: LauncherApps, packageName: String, user: UserHandle,
                  ids: List<String>, defaults: Int): List<ShortcutEntry> {
            val query = LauncherApps.ShortcutQuery().setPackage(packageName).setShortcutIds(ids)
                .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED or
                    LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST)
            return handler.getShortcuts(query, user).orEmpty().map { ShortcutEntry(it) }
        }
    }
}
