package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing's client, which can't be had here: it never connects to the app store
 * (BillingService answers that it is not ready), so nothing is ever sent to the store.
 */
public final class PlayBillingClient {
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final boolean supportsInAppMessages = false;
    public final String libraryVersion = "";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public boolean isReady() {
        return BillingService.INSTANCE.isReady();
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    /**
     * Runs call on executor; onTimeout, when given, runs on handler after timeout milliseconds.
     */
    public static Future<?> submit(Callable<?> call, long timeout, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future<?> future = executor.submit(call);
        if (onTimeout != null) {
            handler.postDelayed(onTimeout, timeout);
        }
        return future;
    }
}
