package dralalio.launcher.util.exception;

import java.io.IOException;

/**
 * A call to the launcher's server that failed: no connection, or an answer that isn't a success.
 */
public class ServerConnectionException extends IOException {
    public ServerConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
