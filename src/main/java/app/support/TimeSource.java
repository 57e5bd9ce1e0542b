package app.support;

/**
 * Where the time that the clock shows comes from.
 */
public interface TimeSource {
}
