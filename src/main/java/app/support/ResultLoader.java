package app.support;

/**
 * A look-up of one item by its key (an ItemKey) in the ItemRepository.
 */
public final class ResultLoader {
    public final Object repository;
    public final Object sortKey;

    public ResultLoader(Object repository, Object sortKey) {
        this.repository = repository;
        this.sortKey = sortKey;
    }
}
