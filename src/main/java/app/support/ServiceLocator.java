package app.support;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Looks services up in a Koin scope by class key, qualifier and parameters (null: none).
 */
public final class ServiceLocator {
    public final Scope scope;

    public ServiceLocator(Scope scope) {
        this.scope = scope;
    }

    @SuppressWarnings("unchecked")
    public Object get(KClass<?> key, Object qualifier, Object parameters) {
        return this.scope.get(key, (Qualifier) qualifier, (Function0) parameters);
    }
}
