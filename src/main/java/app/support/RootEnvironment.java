package app.support;

/**
 * Holds no state yet: the settings screens only hold this type.
 */
public final class RootEnvironment {
}
