package app.support;

/**
 * The second key that smart order sorts by: how often an item was used, most first.
 */
public final class SecondarySortSelector implements Invokable {
    public static final SecondarySortSelector INSTANCE = new SecondarySortSelector();

    @Override
    public Object dispatch(Object arg) {
        return arg == null ? null : -((ItemInfo) arg).usage;
    }
}
