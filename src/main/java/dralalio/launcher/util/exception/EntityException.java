package dralalio.launcher.util.exception;

/**
 * A value that can't be stored in a database row as it is.
 */
public class EntityException extends RuntimeException {
    public EntityException(String message, Throwable cause) {
        super(message, cause);
    }
}
