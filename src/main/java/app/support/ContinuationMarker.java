/*
 * Marker interface that adds no members of its own to ContinuationBase.
 */
package app.support;

public interface ContinuationMarker extends ContinuationBase {
}
