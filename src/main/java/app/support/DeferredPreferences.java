package app.support;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;

/**
 * The preferences that the start's preferences job gives: a suspend caller waits for the job.
 */
public final class DeferredPreferences implements PreferencesProvider {
    public final Deferred<?> job;

    public DeferredPreferences(Deferred<?> job) {
        this.job = job;
    }

    @Override
    public SharedPreferences getPreferences() {
        return (SharedPreferences) this.job.getCompleted();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object getPreferences(Object continuation) {
        return this.job.await((Continuation) continuation);
    }
}
