package app.support;

import dralalio.launcher.theming.ThemeStorage;

import java.io.File;

/**
 * The launcher's themes: the one in use, whose catalog is the stored theme files, and their
 * storage.
 */
public final class ThemeComponent {
    public final ThemeStorage storage;
    public final ThemeManager themeManager;

    public ThemeComponent(File themeDir) {
        this.storage = new ThemeStorage(themeDir);
        this.themeManager = new ThemeManager(new ThemeState(new ThemeCatalog(themeDir)));
    }
}
