package app.support;

/**
 * A marker for a shared launcher component: the item model implements it, and holders name their
 * collaborators by it. It declares nothing.
 */
public interface ComponentMarker {
}
