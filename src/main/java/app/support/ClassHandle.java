package app.support;

/**
 * What a {@link TypeRegistry} holds for a registered class; the launcher only names this type.
 */
public interface ClassHandle {
}
