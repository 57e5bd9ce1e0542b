package app.support;

/**
 * The scope that a format's entries are gathered in: its collector holds them in order.
 */
public final class CollectorScope {
    public final ItemCollector collector;

    public CollectorScope(ItemCollector collector) {
        this.collector = collector;
    }
}
