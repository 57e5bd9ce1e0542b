package app.support;

/**
 * What changed, as an Observer hears it.
 */
public enum ChangeChannel {
    CHANNEL_VERSION
}
