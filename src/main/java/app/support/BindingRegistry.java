package app.support;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.registry.InstanceRegistry;

/**
 * Koin's instance registry, with the container it belongs to (graph).
 */
public final class BindingRegistry {
    public final Object graph;
    public final InstanceRegistry registry;

    public BindingRegistry(Object graph, InstanceRegistry registry) {
        this.graph = graph;
        this.registry = registry;
    }

    /**
     * Saves the factory under the label, replacing one saved before when allowOverride is set.
     */
    public static void log(BindingRegistry registry, boolean allowOverride, String label, InstanceFactory<?> factory) {
        registry.registry.saveMapping(allowOverride, label, factory, false);
    }
}
