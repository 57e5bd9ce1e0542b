package app.support;

/**
 * The first key that smart order sorts by: an item's rank, lowest first.
 */
public final class PrimarySortSelector implements Invokable {
    public static final PrimarySortSelector INSTANCE = new PrimarySortSelector();

    @Override
    public Object dispatch(Object arg) {
        return arg == null ? null : ((ItemInfo) arg).rank;
    }
}
