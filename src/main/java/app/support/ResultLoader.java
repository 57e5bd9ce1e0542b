package app.support;

/**
 * A look-up of one item by its key (an ItemKey) in the ItemRepository held as logger.
 */
public final class ResultLoader {
    public final Object logger;
    public final Object sortKey;

    public ResultLoader(Object logger, Object sortKey) {
        this.logger = logger;
        this.sortKey = sortKey;
    }
}
