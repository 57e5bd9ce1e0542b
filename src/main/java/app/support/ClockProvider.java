package app.support;

/**
 * Where the clock's ticks come from, as the clock text source takes it.
 */
public interface ClockProvider {
}
