/*
 * Flag type that passes its starting boolean to BaseFlag and also carries the ExtendedMarker type.
 */
package app.support;

public final class BooleanFlag extends BaseFlag implements ExtendedMarker {

	public BooleanFlag(boolean initialValue) {
		super(initialValue);
	}
}
