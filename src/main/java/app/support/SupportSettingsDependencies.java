package app.support;

/**
 * What the Support screen is built with: the store. The tree names no rows that would take the
 * other values, so they stay null until such rows come.
 */
public final class SupportSettingsDependencies {
    public final IInstalledAppStore first;
    public Object second, third, fourth, fifth, sixth;

    public SupportSettingsDependencies(IInstalledAppStore first) {
        this.first = first;
    }
}
