package app.support;

/**
 * Gives the preferences to a suspend function (whose continuation it takes): the SharedPreferences,
 * or the suspension marker until they are ready.
 */
public interface PreferencesSource {
    Object getPreferences(Object continuation);
}
