package dralalio.launcher.util.exception;

/**
 * A failure of the launcher's own file handling, with its code.
 */
public class VeException extends RuntimeException {
    public final int code;

    public VeException(int code, Throwable cause) {
        super("Error " + code, cause);
        this.code = code;
    }
}
