package app.support;

import org.koin.core.Koin;

/**
 * The app's Koin container as the start reads it: holder.locator looks services up in its root
 * scope, and logger saves further definitions in its instance registry.
 */
public final class ServiceGraph {
    public final Koin koin;
    public final Holder holder;
    public final BindingRegistry logger;

    public ServiceGraph(Koin koin) {
        this.koin = koin;
        this.holder = new Holder(new ServiceLocator(koin.getScopeRegistry().getRootScope()));
        this.logger = new BindingRegistry(this, koin.getInstanceRegistry());
    }

    /** Holds the root scope's look-up. */
    public static final class Holder {
        public final Object locator;

        Holder(Object locator) {
            this.locator = locator;
        }
    }
}
