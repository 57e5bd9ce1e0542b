/*
 * Suspension frame for PrefsSaver.save: it keeps the resume label, the result and the saved
 * preference objects between suspensions, and on resume re-enters save with itself as the frame.
 */
package app.support;

import kotlin.coroutines.Continuation;
import android.content.SharedPreferences;

public final class PrefsContinuation extends SuspendFrame {

    public final PrefsSaver owner;    public int label;    public Object result;
    public SharedPreferences prefs;
    public PrefsListener state;
    public PrefsDefaults callback;

    public PrefsContinuation(  PrefsSaver owner,Continuation completion) {
        super(
                completion);

        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the call as a resume of this frame; save is then called with
        // null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, null, null, this);
    }
}
