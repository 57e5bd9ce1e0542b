package dralalio.launcher.shortcut;

/**
 * A shortcut that could not be made; the last constructor argument is the callers' mask of
 * defaulted arguments.
 */
public class ShortcutCreationException extends Exception {
    public ShortcutCreationException(String message, Throwable cause, int defaults) {
        super(message, cause);
    }
}
