package app.support;

/**
 * A theme in use: the catalog of its stored themes.
 */
public final class ThemeState {
    public final ThemeCatalog catalog;

    public ThemeState(ThemeCatalog catalog) {
        this.catalog = catalog;
    }
}
