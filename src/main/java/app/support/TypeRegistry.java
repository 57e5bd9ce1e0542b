package app.support;

/**
 * Registration lookup keyed by the class object itself.
 */
public interface TypeRegistry {
    ClassHandle findRegistration(Class<?> cls);

    boolean hasRegistration(Class<?> cls);

    /**
     * Registers an element under its name, its descriptor made when first read.
     */
    void register(String name, FunctionAdapter element);
}
