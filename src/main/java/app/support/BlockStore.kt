package app.support

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Executor

/** A Room database that [guardedBlock] writes to, with the tracker that tells its observers. */
class BlockStore(val database: RoomDatabase) {
    val tracker = StoreTracker(database.invalidationTracker, database.queryExecutor)
}

/**
 * Room's invalidation tracker as [guardedBlock] drives it. [sync] makes the triggers that log
 * writes to the observed tables (and reads that log when a refresh is due); `notifier.refresh`
 * reads the log on the query executor and tells the observers which tables changed, between
 * [onStart], which marks the refresh as due (Room's refresh reads nothing otherwise), and [onDone],
 * which clears that mark should the refresh fail before it gets there.
 */
class StoreTracker(private val invalidationTracker: InvalidationTracker, executor: Executor) {
    val notifier = RefreshNotifier(invalidationTracker, executor)
    val onStart: () -> Unit = { invalidationTracker.pendingRefresh.set(true) }
    val onDone: () -> Unit = { invalidationTracker.pendingRefresh.set(false) }

    fun sync() = invalidationTracker.refreshVersionsSync()
}

class RefreshNotifier(private val invalidationTracker: InvalidationTracker, private val executor: Executor) {
    fun refresh(onStart: () -> Unit, onDone: () -> Unit) {
        onStart()
        executor.execute {
            try {
                invalidationTracker.refreshRunnable.run()
            } finally {
                onDone()
            }
        }
    }
}
