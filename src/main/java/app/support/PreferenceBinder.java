package app.support;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

public final class PreferenceBinder {
    private PreferenceBinder() {
    }

    /**
     * Waits for the given milliseconds in the suspend function whose continuation is given (it is
     * resumed through its dispatcher): the suspension marker, or Unit when there is nothing to wait.
     */
    public static Object awaitValue(long millis, Object continuation) {
        return DelayKt.delay(millis, Continuations.intercepted((Continuation) continuation));
    }

    /** Has the binder follow the preferences while the dialog is shown; its host unbinds it on close. */
    public static void bind(DefaultLauncherDialog dialog, SelectionBinder binder, SharedPreferences preferences) {
        preferences.registerOnSharedPreferenceChangeListener(binder);
        dialog.preferenceListener = binder;
    }
}
