package app.support;

/**
 * Told the time on every clock tick.
 */
public interface TickListener {
    void onTick(long time);
}
