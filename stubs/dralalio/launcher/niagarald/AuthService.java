package dralalio.launcher.niagarald;

import app.support.AuthContinuation;
import app.support.FailureMarker;
import app.support.ResultUtils;
import app.support.SuspendState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.YieldKt;

/**
 * Stand-in for the launcher's sign-in service, whose account server can't be had: an
 * authentication suspends as a request would, and always comes back refused.
 */
public final class AuthService {
    public Object authenticate(Continuation completion) {
        AuthContinuation frame;
        if (completion instanceof AuthContinuation && (((AuthContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (AuthContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new AuthContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultUtils.throwOnFailure(frame.result);
                frame.label = 1;
                if (YieldKt.yield(frame) == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return new FailureMarker(new IllegalStateException("Sign-in refused: no account server here"));
    }
}
