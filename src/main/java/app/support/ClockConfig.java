package app.support;

/**
 * The clock's settings as the clock text source takes them.
 */
public interface ClockConfig {
}
