/*
 * save is written as a state machine over a PrefsContinuation frame. The first call stores its
 * arguments, moves to label 1 and hands writeDefaults to the IO dispatcher, returning the
 * suspension marker if that has not finished. A resumed call reads the Boolean from the frame.
 * writeDefaults fills only the keys the store lacks and commits synchronously.
 */
package app.support;

import android.content.SharedPreferences;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Writes the defaults that a preference store lacks, on the IO dispatcher; returns whether the
 * store was written.
 */
public final class PrefsSaver {
    public Object save(SharedPreferences prefs, PrefsListener state, PrefsDefaults callback, Continuation completion) {
        PrefsContinuation frame;
        // A PrefsContinuation whose label carries the top bit is a resumption of this call, so its
        // frame is reused with the bit cleared; any other completion gets a fresh frame.
        if (completion instanceof PrefsContinuation && (((PrefsContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (PrefsContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PrefsContinuation(this, completion);
        }
        Object saved;
        switch (frame.label) {
            case 0:
                ResultUtils.throwOnFailure(frame.result);
                frame.prefs = prefs;
                frame.state = state;
                frame.callback = callback;
                frame.label = 1;
                saved = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> writeDefaults(prefs, callback), frame);
                if (saved == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(frame.result);
                saved = frame.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return saved;
    }

    private static Boolean writeDefaults(SharedPreferences prefs, PrefsDefaults defaults) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : defaults.values.entrySet()) {
            // Keys already present keep their values: with defaults a and b and a already stored,
            // only b is written.
            if (!prefs.contains(entry.getKey())) {
                editor.putString(entry.getKey(), entry.getValue());
            }
        }
        return editor.commit();
    }
}
