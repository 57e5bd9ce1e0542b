package app.support;

/**
 * Formats the clock's time and date.
 */
public interface TimeFormatter {
}
