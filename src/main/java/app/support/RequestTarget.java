package app.support;

import dralalio.launcher.niagarald.AuthService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.OkHttpClient;

/**
 * Where requests go: the HTTP client that sends them and, for the account's requests, the sign-in
 * service they need first (null: none).
 */
public final class RequestTarget {
    public final OkHttpClient client;
    public final AuthService authService;

    public RequestTarget(OkHttpClient client, AuthService authService) {
        this.client = client;
        this.authService = authService;
    }

    /**
     * Signs in when the target needs it: null when it doesn't or the sign-in succeeds, else why it
     * was refused.
     */
    public Throwable signIn() {
        if (this.authService == null) {
            return null;
        }
        try {
            Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> this.authService.authenticate(continuation));
            // A result that went through a suspension comes boxed.
            result = result instanceof NullSafeValue ? ((NullSafeValue) result).value : result;
            return result instanceof FailureMarker ? ((FailureMarker) result).exception : null;
        } catch (InterruptedException e) {
            return e;
        }
    }
}
