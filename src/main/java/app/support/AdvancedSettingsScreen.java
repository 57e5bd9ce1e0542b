/*
 * Builds one of two settings screens from a single class, chosen by which constructor runs: a
 * type-0 advanced screen listing app-level actions with a nested open-source licenses screen, or a
 * type-1 root screen that combines home, appearance, extra, support and an advanced instance of
 * this same class. The constructors store sections in Object-typed fields and createScreen casts
 * them back, so the constructor used fixes both the type value and the runtime classes each branch
 * expects. createScreen fills a ScreenBuilder under the given parent, registers the built model
 * with that parent and returns it, while createLayout and getScreenKey also branch on type.
 */
package app.support;

import android.content.Context;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

import java.util.Collections;
import java.util.List;

/**
 * The settings screen that is either the advanced screen or the root screen, depending on {@link #type}.
 */
public final class AdvancedSettingsScreen extends SettingsScreen {

    /**
     * 0 for the advanced screen, 1 for the root screen.
     */
    public final int type;
    /**
     * Holds the IEnvironment for the advanced screen and the RootEnvironment for the root screen.
     */
    public final Object environment;
    /**
     * For the advanced screen this is the premium checker; for the root screen it holds the
     * YearlyUsageStats, which the root branch of createScreen casts back to decide whether to show
     * the usage-stats item.
     */
    public final Object premiumChecker;
    /**
     * The general section on the advanced screen, or a HomeSettingsScreen on the root screen,
     * whose createScreen the root branch calls first.
     */
    public final Object firstSection;
    public final Object secondSection;
    /**
     * On the advanced screen this must be an InfoSection, because createScreen casts it to read
     * the legal links; on the root screen it is a SupportSettingsScreen.
     */
    public final Object linksSection;
    /**
     * A ThemesSection on the advanced screen, or a nested type-0 AdvancedSettingsScreen on the
     * root screen.
     */
    public final Object lastSection;
    /**
     * An OpenSourceLicensesScreen on the advanced screen or an ExtraSettingsScreen on the root
     * screen; the same instance is also placed in children.
     */
    public final SettingsScreen nestedScreen;
    /**
     * One element for the advanced screen and five for the root screen.
     */
    public final List children;

    /**
     * Initializes a new advanced screen.
     *
     * @param appStore The underlying {@link IInstalledAppStore}.
     * @param environment The underlying {@link IEnvironment}.
     * @param premiumChecker The underlying {@link IIsPremiumChecker}.
     * @param general The general settings section.
     * @param advanced The advanced settings section.
     * @param info The settings section for information.
     * @param themes The settings section for the themes.
     */
    public AdvancedSettingsScreen(IInstalledAppStore appStore, IEnvironment environment,
            IIsPremiumChecker premiumChecker, GeneralSection general, AdvancedSection advanced,
            InfoSection info, ThemesSection themes) {
        // The key passed here is what createScreen hands to its ScreenBuilder.
        super(appStore, "KEY_SCREEN_ADVANCED");
        this.type = 0;
        this.environment = environment;
        this.premiumChecker = premiumChecker;
        firstSection = general;
        secondSection = advanced;
        linksSection = info;
        lastSection = themes;
        // Built once here, so the child list and the licenses screen built in createScreen are the
        // same object.
        nestedScreen = new OpenSourceLicensesScreen(appStore, "KEY_LICENSES");
        children = Collections.singletonList(nestedScreen);
    }

    /**
     * Initializes a new root screen.
     */
    public AdvancedSettingsScreen(IInstalledAppStore appStore, RootEnvironment environment,
            HomeSettingsDependencies home, AppearanceSettingsDependencies appearance,
            SupportSettingsDependencies support, AdvancedSettingsDependencies advancedDependencies,
            ExtraSettingsDependencies extra, YearlyUsageStats usageStats) {
        super(appStore, "KEY_SCREEN_ROOT");
        this.type = 1;
        this.environment = environment;
        // The usage stats object is kept in the premiumChecker field and cast back to
        // YearlyUsageStats in createScreen.
        this.premiumChecker = usageStats;
        firstSection = new HomeSettingsScreen(home.first, home.second,
                home.third, home.fourth, home.fifth, home.sixth,
                home.seventh, home.eighth, home.ninth,
                home.tenth, home.eleventh, home.twelfth,
                home.thirteenth, home.fourteenth, home.fifteenth,
                home.sixteenth, home.seventeenth);
        secondSection = new AppearanceSettingsScreen(appearance.first, appearance.second,
                appearance.third, appearance.fourth, appearance.fifth,
                appearance.sixth, appearance.seventh,
                appearance.eighth, appearance.ninth,
                appearance.tenth, appearance.eleventh, appearance.twelfth);
        linksSection = new SupportSettingsScreen(support.first, support.second,
                support.third, support.fourth, support.fifth, support.sixth);
        // The root screen's last section is a type-0 instance built from the advancedDependencies
        // fields, so the advanced screen appears as a nested screen at the end of the root.
        lastSection = new AdvancedSettingsScreen(advancedDependencies.appStore, advancedDependencies.environment,
                advancedDependencies.premiumChecker, advancedDependencies.general, advancedDependencies.advanced,
                advancedDependencies.info, advancedDependencies.themes);
        nestedScreen = new ExtraSettingsScreen(extra.first, extra.second);
        // The casts only succeed because the fields were assigned these screen classes just above;
        // the list order home, appearance, extra, support, advanced matches the order in which
        // createScreen builds these screens.
        children = ListUtils.listOf(new SettingsScreen[]{(SettingsScreen) firstSection,
                (SettingsScreen) secondSection, nestedScreen, (SettingsScreen) linksSection,
                (SettingsScreen) lastSection});
    }

    @Override
    public final List getChildren() {
        // Both branches return the same field, so the result differs only by what the constructor
        // stored.
        switch (type) {
            case 0:
                return children;
            default:
                return children;
        }
    }

    @Override
    public final ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        int type = this.type;
        Object links = linksSection;
        SettingsScreen nested = nestedScreen;
        Context context = this.context;
        String key = this.key;
        // Case 0 builds the advanced screen; every other value, which with these constructors
        // means 1, builds the root screen.
        switch (type) {
            case 0:
                {
                    // Initialize the screen.
                    ScreenBuilder result = new ScreenBuilder(parent, key);
                    result.titleRes = R.string.pref_advanced;
                    result.iconRes = R.drawable.ic_ip_act_dots_three;
                    result.hasDividers = false;
                    // Marks the advanced screen as a sub-screen, unlike the root branch, which
                    // never sets this flag.
                    result.isSubScreen = true;

                    // Initialize the app info preference.
                    PreferenceItem appInfoPreference = new PreferenceItem("KEY_APP_INFO");
                    appInfoPreference.titleRes = R.string.app_options_info;
                    appInfoPreference.iconRes = R.drawable.ic_ip_act_info;
                    // Formats a fixed version string into the summary resource.
                    appInfoPreference.summary = context.getString(R.string.pref_app_info_summary, "1.14.6");
                    appInfoPreference.onClick = new OpenAppInfoAction(1, this);

                    // Initialize the backup and restore preference.
                    PreferenceItem backupAndRestorePreference = PreferenceItems.addAndCreate(result, appInfoPreference,
                            "KEY_BACKUP");
                    // The title joins the backup-and-restore and beta-note strings with the space
                    // concatenation resource.
                    backupAndRestorePreference.title = ResourceText.concat(this.context,
                            R.string.concatenation_space, R.string.pref_backup_and_restore, R.string.beta_feature_note,
                            null, null, 24);
                    backupAndRestorePreference.iconRes = R.drawable.ic_ip_act_floppy_disk;
                    backupAndRestorePreference.onClick = new OpenBackupAction(4, this);

                    // Initialize the changelog preference.
                    PreferenceItem changelogPreference = PreferenceItems.addAndCreate(result, backupAndRestorePreference,
                            "KEY_CHANGELOG");
                    changelogPreference.titleRes = R.string.pref_changelog;
                    changelogPreference.iconRes = R.drawable.ic_ip_act_file;
                    changelogPreference.onClick = new LauncherItemAction(this, 1);

                    // Initialize the set launcher preference.
                    PreferenceItem setLauncherPreference = PreferenceItems.addAndCreate(result, changelogPreference,
                            "KEY_SET_LAUNCHER");
                    setLauncherPreference.titleRes = R.string.pref_switch_launcher;
                    setLauncherPreference.iconRes = R.drawable.ic_ip_act_home;
                    setLauncherPreference.onClick = new LauncherItemAction(this, 0);
                    // Adds the last item of the first chain, ending it before the optional
                    // uninstall item.
                    result.addItem(setLauncherPreference);

                    // Check if an uninstall launcher preference should be added.
                    if (Equality.areEqual(FeatureFlags.get("show_uninstall_launcher_button"),
                            Boolean.TRUE)) {
                        PreferenceItem uninstallLauncherPreference = new PreferenceItem("KEY_UNINSTALL_LAUNCHER");
                        uninstallLauncherPreference.titleRes = R.string.uninstall_launcher;
                        uninstallLauncherPreference.iconRes = R.drawable.ic_ip_act_delete;
                        uninstallLauncherPreference.onClick = new UninstallLauncherAction(3, this);
                        result.addItem(uninstallLauncherPreference);
                    }

                    // Initialize the restart launcher preference.
                    PreferenceItem restartLauncherPreference = new PreferenceItem("KEY_RESTART_LAUNCHER");
                    restartLauncherPreference.titleRes = R.string.pref_restart_launcher;
                    restartLauncherPreference.iconRes = R.drawable.ic_ip_act_replay;
                    restartLauncherPreference.summaryRes = R.string.pref_restart_launcher_summary;
                    restartLauncherPreference.onClick = new RestartLauncherAction(13);
                    result.addItem(restartLauncherPreference);

                    // Initialize the privacy policy preference.
                    LegalLinks legalLinks = ((InfoSection) links).legalLinks;
                    PreferenceItem privacyPolicyPreference = new PreferenceItem("KEY_PRIVACY_POLICY");
                    privacyPolicyPreference.titleRes = R.string.terms_privacy_policy;
                    privacyPolicyPreference.onClick = new OpenPrivacyPolicyAction(2, this, legalLinks);

                    // Initialize the terms of service preference.
                    PreferenceItem tosPreference = PreferenceItems.addAndCreate(result, privacyPolicyPreference,
                            "KEY_TOS");
                    tosPreference.titleRes = R.string.terms_terms_of_service;
                    tosPreference.onClick = new OpenTermsAction(2, this, legalLinks);

                    // Initialize the analytics preference.
                    PreferenceItem analyticsPreference = PreferenceItems.addAndCreate(result, tosPreference,
                            "KEY_ANALYTICS");
                    analyticsPreference.titleRes = R.string.analytics;
                    analyticsPreference.onClick = new OpenAnalyticsAction(2, this);
                    result.addItem(analyticsPreference);

                    // Initialize the licenses screen.
                    ((OpenSourceLicensesScreen) nested).createScreen(activity, result);

                    // Build the screen.
                    ScreenModel resultScreen = result.build();
                    // Registering the model with the parent before returning lets an enclosing
                    // screen include it; the root branch follows the same pattern.
                    parent.addScreen(resultScreen);
                    return resultScreen;
                }
            default:
                {
                    // Initialize the screen, marking the title for the free version.
                    ScreenBuilder result = new ScreenBuilder(parent, key);
                    String title = context.getString(R.string.pref_title);
                    // Example: for a non-premium state the title becomes the free version name and
                    // the title joined by the newline concatenation resource; for a premium state
                    // it is the plain title.
                    result.title = !((PremiumRepository) this.premiumRepository)
                            .getState().isPremium
                            ? ResourceText.concat(this.context, R.string.concatenation_newline, 0,
                            R.string.free_version_name, title, null, 18) : title;
                    // Home then appearance content is added first, which places it above the
                    // usage-stats and pro items.
                    result.hasDividers = false;
                    ((HomeSettingsScreen) firstSection).createScreen(activity, result);
                    ((AppearanceSettingsScreen) secondSection).createScreen(activity, result);

                    // Initialize the yearly usage stats preference, if available.
                    if (((YearlyUsageStats) premiumChecker).isAvailable()) {
                        int year = CalendarUtils.getYear();
                        PreferenceItem usageStatsPreference = new PreferenceItem("KEY_USAGE_STATS");
                        usageStatsPreference.title = context.getString(R.string.pref_yearly_usage_stats,
                                Integer.valueOf(year));
                        usageStatsPreference.iconRes = R.drawable.ic_deprecated_rewind;
                        usageStatsPreference.onClick = new OpenUsageStatsAction(3, this);
                        result.addItem(usageStatsPreference);
                    }

                    // Initialize the pro preference.
                    PreferenceItem proPreference = new PreferenceItem("KEY_NIAGARA_PRO");
                    // The offer is fetched on each createScreen call, and the item's title,
                    // summary and click action all come from this one offer.
                    ProOffer offer = ((ProOfferProvider) proOfferProvider).getOffer(3, true);
                    proPreference.title = offer.title;
                    proPreference.summary = offer.summary;
                    proPreference.iconRes = R.drawable.ic_ip_act_niagara_pro;
                    proPreference.onClick = new ProOfferAction(5, offer);
                    result.addItem(proPreference);
                    ((ExtraSettingsScreen) nested).createScreen(activity, result);
                    ((SupportSettingsScreen) links).createScreen(activity, result);
                    ((AdvancedSettingsScreen) lastSection).createScreen(activity, result);

                    // Build the screen.
                    ScreenModel resultScreen = result.build();
                    parent.addScreen(resultScreen);
                    return resultScreen;
                }
        }
    }

    @Override
    public ScreenLayout createLayout(SettingsActivity activity, LayoutParent layoutParent) {
        switch (type) {
            case 1:
                // Only the root screen gets this layout; any other type uses the superclass
                // layout.
                return new ScreenLayout(activity, layoutParent, 4);
            default:
                return super.createLayout(activity, layoutParent);
        }
    }

    @Override
    public final String getScreenKey() {
        switch (type) {
            case 0:
                // Only the advanced screen has a screen key; the root returns null.
                return "pref_screen_advanced";
            default:
                return null;
        }
    }
}
