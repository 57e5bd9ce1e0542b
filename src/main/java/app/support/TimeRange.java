/*
 * Immutable pair of long start and end values; UNSET stores Long.MIN_VALUE + 1 at both ends.
 */
package app.support;

public final class TimeRange {
    public static final TimeRange UNSET = new TimeRange(-9223372036854775807L, -9223372036854775807L);
    public final long endUs;
    public final long startUs;

    public TimeRange(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
