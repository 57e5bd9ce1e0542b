package dralalio.launcher.util;

/**
 * A switch met a value that none of its cases handles.
 */
public class SwitchCaseException extends IllegalStateException {
    public SwitchCaseException(int value) {
        super("Unknown case: " + value);
    }

    public SwitchCaseException(Object value) {
        super("Unknown case: " + value);
    }
}
