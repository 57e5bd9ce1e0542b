package app.support;

/**
 * The settings that the launcher's stored rows are written with.
 */
public interface SettingsProvider {
}
