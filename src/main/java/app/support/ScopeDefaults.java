package app.support;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * The qualifier of Koin's root scope, under which the app's definitions are kept.
 */
public final class ScopeDefaults {
    public static final Qualifier DEFAULT_QUALIFIER = ScopeRegistry.Companion.getRootScopeQualifier();

    private ScopeDefaults() {
    }
}
