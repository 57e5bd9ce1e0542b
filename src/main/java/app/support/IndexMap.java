package app.support;

/**
 * A map from positions to indices kept as paired lists; the launcher only names this type.
 */
public interface IndexMap {
}
