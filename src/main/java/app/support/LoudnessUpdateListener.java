package app.support;

/**
 * The kind of listener a CodecHolder must hold: the launcher only names this type, and its
 * loudness parameters pass through unchanged.
 */
public interface LoudnessUpdateListener {
}
