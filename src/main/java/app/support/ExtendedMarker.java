/*
 * A subtype of PendingResult that declares no members of its own.
 */
package app.support;

public interface ExtendedMarker extends PendingResult {
}
