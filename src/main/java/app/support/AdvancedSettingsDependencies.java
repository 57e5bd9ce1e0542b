/*
 * Holds, in final fields, the seven objects the Advanced settings screen is built from. These are
 * the installed-app store, the environment, the premium check and four section objects.
 */
package app.support;

/** What the Advanced screen is built with. */
public final class AdvancedSettingsDependencies {
    public final IInstalledAppStore appStore;
    public final IEnvironment environment;
    public final IIsPremiumChecker premiumChecker;
    public final GeneralSection general;
    public final AdvancedSection advanced;
    public final InfoSection info;
    public final ThemesSection themes;

    /**
     * The constructor only assigns its arguments in order and checks none of them, so a null is
     * stored as given.
     */
    public AdvancedSettingsDependencies(IInstalledAppStore appStore, IEnvironment environment,
            IIsPremiumChecker premiumChecker, GeneralSection general, AdvancedSection advanced, InfoSection info,
            ThemesSection themes) {
        this.appStore = appStore;
        this.environment = environment;
        this.premiumChecker = premiumChecker;
        this.general = general;
        this.advanced = advanced;
        this.info = info;
        this.themes = themes;
    }
}
