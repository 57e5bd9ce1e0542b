/*
 * Holds a possibly null attempt count, a timestamp in milliseconds and a mutable remaining count.
 */
package app.support;

public final class RetryState {
    public final Integer attempts;
    public final long timestampMillis;
    public int remaining;

    public RetryState(Integer attempts, long timestampMillis, int remaining) {
        this.attempts = attempts;
        this.timestampMillis = timestampMillis;
        this.remaining = remaining;
    }
}
