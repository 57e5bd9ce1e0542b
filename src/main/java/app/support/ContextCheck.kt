package app.support

import android.content.Context
import android.os.UserManager
import kotlinx.coroutines.CoroutineScope

/**
 * Check 1: whether the user's storage is unlocked, so that the database can be opened (before
 * the first unlock after a boot only device-protected storage can be read).
 */
class ContextCheck(private val checkIndex: Int, private val context: Context) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        (context.getSystemService(Context.USER_SERVICE) as UserManager).isUserUnlocked
}
