/*
 * An empty final class with no fields or methods at all.
 */
package app.support;

public final class EmptyMarker {
}
