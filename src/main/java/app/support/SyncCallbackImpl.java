package app.support;

import dralalio.launcher.util.exception.ServerConnectionException;

/**
 * Keeps how the last sync ended; a failure is also reported.
 */
public final class SyncCallbackImpl implements SyncCallback {
    public Object result;
    public ServerConnectionException error;

    @Override
    public void onResult(Object result, ServerConnectionException error) {
        this.result = result;
        this.error = error;
        if (error != null) {
            ErrorReporter.report(error);
        }
    }
}
