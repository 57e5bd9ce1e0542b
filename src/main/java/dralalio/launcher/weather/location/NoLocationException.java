package dralalio.launcher.weather.location;

/**
 * The device knows no location.
 */
public final class NoLocationException extends RuntimeException {
    public NoLocationException() {
        super("No location known");
    }
}
