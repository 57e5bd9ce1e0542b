package app.support;

import dralalio.launcher.niagarald.NiagaraldClient;
import dralalio.launcher.util.exception.ServerConnectionException;

/**
 * Syncs the account with the launcher's server: it signs in, and a refused sign-in ends the sync
 * as a failure told to the callback.
 */
public final class SyncService {
    public final NiagaraldClient client;
    public final SyncCallback callback;

    public SyncService(NiagaraldClient client, SyncCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public void sync() {
        Throwable refused = this.client.requestTarget.signIn();
        if (refused != null) {
            TaskContinuation.run(null, new TaskContinuation(this, new ServerConnectionException("Sign-in refused", refused), null, 20));
        } else {
            this.callback.onResult(this.client.userData, null);
        }
    }
}
