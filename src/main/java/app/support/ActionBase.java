package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A suspend lambda written out by hand: the stdlib's SuspendLambda of the given arity (its
 * parameters and the continuation).
 */
public abstract class ActionBase extends SuspendLambda {
    public ActionBase(int arity, Continuation completion) {
        super(arity, completion);
    }
}
