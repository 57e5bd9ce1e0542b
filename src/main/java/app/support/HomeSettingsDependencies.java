package app.support;

/**
 * What the Home screen is built with: the store and the launcher's parts that its switches reach.
 * No row takes the other values, so they stay null.
 */
public final class HomeSettingsDependencies {
    public final IInstalledAppStore first;
    public final LauncherContext second;
    public Object third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth,
            fourteenth, fifteenth, sixteenth, seventeenth;

    public HomeSettingsDependencies(IInstalledAppStore first, LauncherContext second) {
        this.first = first;
        this.second = second;
    }
}
