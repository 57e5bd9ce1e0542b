/*
 * Reads stored entries through os on the IO dispatcher, then builds an AppList from them with the
 * given context and user.
 */
package app.support

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppListLoader {
    suspend fun loadAppList(
        context: Context,
        os: UserHandleWrapper,
        user: UserHandleData
    ): AppList {
        val cachedList = withContext(Dispatchers.IO) {
            os.loadEntries()
        }
        return AppList(context, os, user, cachedList)
    }
}
