package app.support;

/**
 * Holds a component for code that takes it out again.
 */
public final class ComponentHolder {
    public final Object component;

    public ComponentHolder(Object component) {
        this.component = component;
    }
}
