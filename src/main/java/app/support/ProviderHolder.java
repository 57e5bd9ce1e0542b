package app.support;

/**
 * Holds the listeners told of every clock tick.
 */
public final class ProviderHolder implements ClockProvider {
    public final MemoryStats tickSource = new MemoryStats();
}
