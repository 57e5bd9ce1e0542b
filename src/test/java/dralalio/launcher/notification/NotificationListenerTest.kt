/*
 * Checks that one posted notification is stored as a row in the app's flag store, joined to a row
 * for its channel. It builds a message notification on channel "chat" and a ranking that carries
 * high importance and that channel, passes both to a newly set-up listener, and then reads the two
 * tables back together.
 */
package dralalio.launcher.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Process
import android.os.UserManager
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import app.support.AppFlagStore
import dralalio.launcher.core.LauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    @Test
    fun postedNotificationIsStoredWithItsChannel() {
        // The c.user column is expected to hold this serial number, 3, rather than the user
        // handle.
        shadowOf(app.getSystemService(UserManager::class.java)).setSerialNumberForUser(Process.myUserHandle(), 3L)
        val notification = Notification.Builder(app, "chat").setCategory(Notification.CATEGORY_MESSAGE).setOngoing(true).build()
        val sbn = StatusBarNotification("com.example.chat", "com.example.chat", 7, "tag", 1000, 0, 0, notification, Process.myUserHandle(), 5000L)
        val ranking = Ranking()
        // Ranking has no public setters, so its key and importance are written into private
        // fields; the key must equal sbn.key for the map lookup to find this ranking.
        ReflectionHelpers.setField(ranking, "mKey", sbn.key)
        ReflectionHelpers.setField(ranking, "mImportance", NotificationManager.IMPORTANCE_HIGH)
        shadowOf(ranking).setChannel(NotificationChannel("chat", "Chats", NotificationManager.IMPORTANCE_HIGH))

        Robolectric.setupService(NotificationListener::class.java).onNotificationPosted(sbn, RankingMap(arrayOf(ranking)))

        val db = AppFlagStore.database(app)
        val sql = "SELECT n.key_hash, n.post_time, n.importance, n.category, n.flags & 1, c.user, c.package_name, c.channel_id, c.channel_name" +
            " FROM Notification n JOIN NotificationChannel c ON n.channel_internal_id = c.internal_id"
        // The row may be written after onNotificationPosted returns, so the query runs again every
        // 20 ms for up to ten seconds before the assertions read it.
        val deadline = System.currentTimeMillis() + 10_000
        while (db.query(sql).use { it.count } == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        db.query(sql).use {
            it.moveToFirst()
            // The key is stored as its 32-bit hashCode widened to Long, 4 is IMPORTANCE_HIGH, and
            // the lowest flag bit is expected to be set for this ongoing notification.
            assertEquals(listOf(sbn.key.hashCode().toLong(), 5000L, 4L, 2L, 1L, 3L), (0..5).map(it::getLong))
            assertEquals(listOf("com.example.chat", "chat", "Chats"), (6..8).map(it::getString))
        }
    }
}
