package app.support;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Where the launcher's screens post what they record and the actions they start: each collector of
 * its events gets what is posted after it starts, and the latest one posted before; an action (a
 * Runnable) also runs, in order, on the main thread.
 */
public class ThemeStore implements TaskQueue {
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(1, 64, BufferOverflow.SUSPEND);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Object entry) {
        this.events.tryEmit(entry);
        if (entry instanceof Runnable) {
            this.handler.post((Runnable) entry);
        }
    }

    @Override
    public void submit(Object task) {
        post(task);
    }
}
