package dralalio.launcher.notification;

import android.os.UserManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.support.CoroutineScopeWrapper;
import app.support.FlowBuilders;
import app.support.LazyValue;
import app.support.ListenerConnection;
import app.support.NotificationEntry;
import app.support.NotificationListenerHolder;
import app.support.SettingsStore;
import app.support.TaskContinuation;
import app.support.UserProfiles;

import dralalio.launcher.savesystem.Database;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.koin.java.KoinJavaComponent;

/**
 * The launcher's notification listener: each notification that is posted is stored with its
 * channel in the Notification and NotificationChannel tables, off the main thread.
 */
public final class NotificationListener extends NotificationListenerService implements ListenerConnection {
    /** The user ids that rows are stored under (a SessionState). */
    public final Object userRegistry = new LazyValue(() -> new UserProfiles((UserManager) getSystemService(USER_SERVICE)));
    /** The settings that rows are stored with (a SettingsStore). */
    public final Object settings = new LazyValue(SettingsStore::new);
    /** The launcher's database, once the app has opened it: the container's. */
    public final Object database = new LazyValue(() -> KoinJavaComponent.get(Database.class));
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    /** This listener while the system has it connected, else null. */
    public ListenerConnection connection;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationListenerHolder.instance = this;
    }

    @Override
    public void onListenerConnected() {
        this.connection = this;
    }

    @Override
    public void onListenerDisconnected() {
        this.connection = null;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        Ranking ranking = new Ranking();
        if (rankingMap == null || !rankingMap.getRanking(sbn.getKey(), ranking)) {
            return;
        }
        NotificationEntry entry = new NotificationEntry(sbn, ranking);
        FlowBuilders.launch(this.scope, null, 0, (coroutineScope, continuation) ->
                new TaskContinuation(entry, this, null, 12).invoke(new CoroutineScopeWrapper(((CoroutineScope) coroutineScope).getCoroutineContext()), continuation), 3);
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(this.scope, null);
        NotificationListenerHolder.instance = null;
        super.onDestroy();
    }
}
