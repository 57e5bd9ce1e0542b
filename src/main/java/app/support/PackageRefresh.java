package app.support;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Refreshes packages: made, it marks their App rows as out of date, on the executor, so that the
 * next check of changed apps writes them again; kind names the refresh.
 */
public final class PackageRefresh {
    public final Set keys;
    public final int kind;

    public PackageRefresh(Set keys, Object source, Object cache, Context store, Executor executor, int kind) {
        this.keys = keys;
        this.kind = kind;
        executor.execute(() -> {
            for (Object item : keys) {
                PackageUserKey key = (PackageUserKey) item;
                AppFlagStore.database(store).execSQL("UPDATE App SET last_updated_date = 0 WHERE package_name = ? AND user = ?",
                        new Object[] {key.packageName, key.userSerial});
            }
        });
    }
}
