/*
 * Abstract base that only carries a mutable long timestamp.
 */
package app.support;

public abstract class TimestampHolder {
    public long timestamp;
}
