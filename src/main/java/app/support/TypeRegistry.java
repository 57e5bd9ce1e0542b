package app.support;

/**
 * Registration lookup keyed by the class object itself.
 */
public interface TypeRegistry {
    ClassHandle findRegistration(Class<?> cls);

    boolean hasRegistration(Class<?> cls);
}
