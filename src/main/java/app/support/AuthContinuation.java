/*
 * Holds the state of a suspended AuthService.authenticate call, so the call can be resumed later.
 * The public fields keep working values such as credentials, stores and the authentication
 * response across suspensions. invokeSuspend passes this same frame back into authenticate.
 */
package app.support;

import dralalio.launcher.backend.account.model.AuthenticationResponse;
import dralalio.launcher.niagarald.AuthService;

import kotlin.coroutines.Continuation;

public final class AuthContinuation extends SuspendFrame {
    public Credentials credentials;
    public Callback callback;
    public AccountStore accountStore;
    public SessionManager sessionManager;
    public TokenCache tokenCache;
    public AuthenticationResponse authResponse;
    public int step;
    public int label;
    public Object result;

    public AuthContinuation(AuthService host, Continuation n) {
        super(n);
        this.host = host;
    }

    public final AuthService host;

    @Override
    public final Object invokeSuspend(Object resultPayload) {
        // Sets the sign bit of label before re-entering authenticate, leaving the lower bits
        // unchanged.
        label |= Integer.MIN_VALUE;
        result = resultPayload;
        Object r = host.authenticate(this);
        // A suspension marker is passed through as is; any other outcome is wrapped in
        // NullSafeValue.
        return (r != SuspendState.COROUTINE_SUSPENDED) ? new NullSafeValue(r) : r;
    }
}
