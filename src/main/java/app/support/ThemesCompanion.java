package app.support;

/**
 * ThemesActivity's companion; it holds nothing.
 */
public final class ThemesCompanion {
}
