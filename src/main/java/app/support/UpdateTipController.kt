package app.support

import android.content.SharedPreferences

/**
 * The tip that offers the launcher's update: the update service, the version that the user was last
 * asked about, the tip manager that removes the tip, and the analytics.
 */
class UpdateTipController(
    @JvmField val updates: UpdateService,
    @JvmField val promptedVersion: PromptedVersion,
    @JvmField val tipManager: TipCard.Dismisser,
    @JvmField val analytics: EventLogger,
) {
    /** The version that the user was last asked to update to, kept in the preferences. */
    class PromptedVersion(private val preferences: SharedPreferences) {
        fun set(version: Int) = preferences.edit().putInt("dralalio.launcher.key.UPDATE_PROMPTED_VERSION", version).apply()
    }

    companion object {
        /** Starts the update from the tip: accepted when the update service starts one, else failed. */
        @JvmStatic
        fun showUpdateTip(controller: UpdateTipController, context: TipContext, completion: Any?): UpdateTipResult =
            if (controller.updates.startUpdate(context.activity)) UpdateTipResult.ACCEPT_UPDATE else UpdateTipResult.UPDATE_FAILED
    }
}
