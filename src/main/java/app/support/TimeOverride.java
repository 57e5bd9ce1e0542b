package app.support;

/**
 * A time shown in place of the clock's own while active: value holds its Calendar. Nothing in the
 * launcher turns it on yet.
 */
public final class TimeOverride implements TimeSource {
    public boolean active;
    public ValueHolder value;
}
