package app.support;

/** What the Extra screen is built with: the store and the launcher's parts that its switches reach. */
public final class ExtraSettingsDependencies {
    public final IInstalledAppStore first;
    public final LauncherContext second;

    public ExtraSettingsDependencies(IInstalledAppStore first, LauncherContext second) {
        this.first = first;
        this.second = second;
    }
}
