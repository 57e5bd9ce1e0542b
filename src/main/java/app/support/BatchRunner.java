package app.support;

import dralalio.launcher.util.exception.ServerConnectionException;

import okhttp3.Call;

public final class BatchRunner {
    private BatchRunner() {
    }

    /**
     * Sends request to target without waiting: the answer goes to handler. A target that needs a
     * sign-in is signed in first; a refused sign-in sends nothing and reaches handler as a failure.
     */
    public static void enqueue(RequestTarget target, ApiResponse request, ResultHandler handler) {
        Call call = target.client.newCall(request.request);
        Throwable refused = target.signIn();
        if (refused != null) {
            handler.onFailure(call, new ServerConnectionException("Sign-in refused", refused));
            return;
        }
        call.enqueue(handler);
    }
}
