package app.support;

/** The background tint's settings. */
public interface TintSettings {
    /** Stores the settings as they now stand. */
    void save();
}
