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

    /**
     * The stdlib's create, with its arguments in the order the launcher's lambdas write them.
     */
    public Continuation create(Continuation completion, Object value) {
        return super.create(value, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
