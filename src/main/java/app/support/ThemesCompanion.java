package app.support;

/**
 * The companion of ThemesActivity, which the launcher names without giving it members.
 */
public final class ThemesCompanion {
}
