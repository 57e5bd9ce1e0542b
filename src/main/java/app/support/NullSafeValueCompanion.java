package app.support;

/**
 * The companion of {@link NullSafeValue}; it has no members of its own.
 */
public final class NullSafeValueCompanion {
}
