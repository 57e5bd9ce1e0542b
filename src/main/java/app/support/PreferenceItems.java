package app.support;

public final class PreferenceItems {
    private PreferenceItems() {
    }

    /** Adds previous to the screen and gives the next row, under key. */
    public static PreferenceItem addAndCreate(ScreenBuilder screen, PreferenceItem previous, String key) {
        screen.addItem(previous);
        return new PreferenceItem(key);
    }

    /** A sub-screen of parent, with its title and icon. */
    public static ScreenBuilder subScreen(ScreenBuilder parent, String key, int titleRes, int iconRes) {
        ScreenBuilder screen = new ScreenBuilder(parent, key);
        screen.titleRes = titleRes;
        screen.iconRes = iconRes;
        screen.isSubScreen = true;
        return screen;
    }

    /** Adds a switch row that stores its state in the preference and hands it to onToggle. */
    public static void addSwitch(ScreenBuilder screen, String key, int titleRes, BooleanPreference preference,
            ArgFunction onToggle) {
        PreferenceItem item = new PreferenceItem(key);
        item.titleRes = titleRes;
        item.preference = preference;
        item.onToggle = onToggle;
        screen.addItem(item);
    }

    /** Adds a row whose tap runs onClick. */
    public static void addAction(ScreenBuilder screen, String key, int titleRes, Executable onClick) {
        PreferenceItem item = new PreferenceItem(key);
        item.titleRes = titleRes;
        item.onClick = onClick;
        screen.addItem(item);
    }

    /** Builds the screen and adds it to its parent. */
    public static ScreenModel finish(ScreenBuilder screen) {
        ScreenModel model = screen.build();
        screen.parent.addScreen(model);
        return model;
    }
}
