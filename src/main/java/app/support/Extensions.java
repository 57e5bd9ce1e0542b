package app.support;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * Koin's single definition as the app's module makes it: one instance, indexed under its type.
 */
public final class Extensions {
    private Extensions() {
    }

    public static SingleInstanceFactory<?> register(BeanDefinition<?> definition, Module module) {
        SingleInstanceFactory<?> factory = new SingleInstanceFactory<>(definition);
        module.indexPrimaryType(factory);
        return factory;
    }
}
