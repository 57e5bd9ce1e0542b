package dralalio.launcher.util.exception;

/**
 * Stored data that could not be deciphered or read.
 */
public class DecException extends Exception {
    public DecException(String message, Throwable cause) {
        super(message, cause);
    }
}
