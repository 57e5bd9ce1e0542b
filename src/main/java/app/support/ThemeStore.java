package app.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the actions posted to it, in order, on the main thread.
 */
public final class ThemeStore implements TaskQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void submit(Object task) {
        this.handler.post((Runnable) task);
    }
}
