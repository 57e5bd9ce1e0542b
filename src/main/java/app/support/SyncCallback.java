package app.support;

import dralalio.launcher.util.exception.ServerConnectionException;

/**
 * Told how a sync with the launcher's server ended.
 */
public interface SyncCallback {
    void onResult(Object result, ServerConnectionException error);
}
