package app.support;

/**
 * A row's place in its list and the manager that binds, opens and selects it.
 */
public final class ItemContext {
    public final ItemSection section;
    public final ItemManager manager;

    public ItemContext(ItemSection section, ItemManager manager) {
        this.section = section;
        this.manager = manager;
    }
}
