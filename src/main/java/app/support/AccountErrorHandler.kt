package app.support

import android.view.View
import dralalio.launcher.util.exception.PvException
import kotlin.coroutines.Continuation

/** What an account error is shown with: the remote config, the merge-account flow and the error dialog, and what they need. */
class AccountErrorHandler(
    @JvmField val remoteConfig: RemoteConfig,
    @JvmField val mergeAccountFlow: MergeAccountFlow,
    @JvmField val errorDialog: ErrorDialog,
    @JvmField val host: Any,
    @JvmField val accountStore: AccountStore,
    @JvmField val session: Any,
    @JvmField val tracker: Any?,
    @JvmField val supportLinks: Any?,
) {
    class RemoteConfig(@JvmField val values: ConfigValues)

    /** Remote config values; null for one that is not set. */
    fun interface ConfigValues {
        fun getBoolean(key: String): Boolean?
    }

    interface MergeAccountFlow {
        fun show(host: Any, error: PvException, details: Any?, view: View, completion: Continuation<*>): Any?
    }

    interface ErrorDialog {
        fun show(host: Any, view: View, accountStore: AccountStore, error: PvException, account: Any?, details: Any?,
                 tracker: Any?, supportLinks: Any?, completion: Continuation<*>): Any?
    }
}
