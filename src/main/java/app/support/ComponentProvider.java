package app.support;

/**
 * Gives the icon factory that icons are made with.
 */
public final class ComponentProvider {
    private final IconFactory factory;

    public ComponentProvider(IconFactory factory) {
        this.factory = factory;
    }

    public IconFactory get() {
        return this.factory;
    }
}
