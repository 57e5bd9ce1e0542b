package app.support;

/**
 * Counts the taps on the clock while a time override is active, and the clock it refreshes.
 */
public final class ElapsedTimer {
    public int tapCount;
    public ClockModel clockModel;
}
