package app.support;

/**
 * A notification listener's connection to the system: the listener itself, while it is connected.
 */
public interface ListenerConnection {
}
