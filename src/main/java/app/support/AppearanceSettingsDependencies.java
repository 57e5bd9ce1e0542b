package app.support;

/**
 * What the Appearance screen is built with: the store. No row takes the other values,
 * so they stay null.
 */
public final class AppearanceSettingsDependencies {
    public final IInstalledAppStore first;
    public Object second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth;

    public AppearanceSettingsDependencies(IInstalledAppStore first) {
        this.first = first;
    }
}
