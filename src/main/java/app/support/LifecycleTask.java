package app.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * A coroutine scope bound to a lifecycle: it is cancelled when the lifecycle is destroyed.
 */
public final class LifecycleTask implements CoroutineScope, LifecycleEventObserver {
    public final LifecycleRegistry observer;
    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getUnconfined());

    public LifecycleTask(LifecycleRegistry lifecycle) {
        this.observer = lifecycle;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    /**
     * Starts following the lifecycle; a lifecycle already destroyed cancels the scope at once.
     */
    public void register() {
        TaskContinuation.run(new CoroutineScopeWrapper(this.context), new TaskContinuation(this, null, 5));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (this.observer.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            this.observer.removeObserver(this);
            JobKt.cancel(this.context, null);
        }
    }
}
