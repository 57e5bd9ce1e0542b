package app.support;

/**
 * What the Support screen is built with: the store. No row takes the other values,
 * so they stay null.
 */
public final class SupportSettingsDependencies {
    public final IInstalledAppStore first;
    public Object second, third, fourth, fifth, sixth;

    public SupportSettingsDependencies(IInstalledAppStore first) {
        this.first = first;
    }
}
