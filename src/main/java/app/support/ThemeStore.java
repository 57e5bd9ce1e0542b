package app.support;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Where the launcher's screens post what they record and the actions they start: an action (a
 * Runnable) runs, in order, on the main thread; anything else is recorded in the log.
 */
public class ThemeStore implements TaskQueue {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Object entry) {
        if (entry instanceof Runnable) {
            this.handler.post((Runnable) entry);
        } else {
            Log.i("ThemeStore", String.valueOf(entry));
        }
    }

    @Override
    public void submit(Object task) {
        post(task);
    }
}
