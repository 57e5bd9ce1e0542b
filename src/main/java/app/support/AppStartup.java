/*
 * Builds and wires the launcher when the app starts. The constructor starts four async tasks on
 * the main scope and hands their Deferred results to a StartupRepository without waiting on them.
 * It registers a StateHolder and this instance as scoped Koin singletons, installs an
 * animator-duration-scale observer once per process, and resolves a fixed sequence of setup
 * services from the shared container. It then builds and attaches the main screen, checks the
 * stored version code, and chooses between first-run setup, a legacy migration or the normal start
 * path. Finally it may schedule maintenance, starts categorization and registers announcement
 * handlers. Almost every dependency comes from AppContext.container(), and later steps rely on the
 * instances that earlier steps created.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import kotlin.collections.CollectionsKt;

import dralalio.launcher.categorization.AppCategorizer;
import dralalio.launcher.categorization.DefaultAppCategorizer;

/**
 * Acts as its own service container: getKoin hands out the same shared graph that the constructor
 * reads from and registers into.
 */
public final class AppStartup implements ServiceContainer {
    /**
     * Holds needsSetup, which the constructor checks against the shared preferences to choose the
     * first-run path.
     */
    public static final StartupCompanion Companion = new StartupCompanion();

    /**
     * Built from the four startup Deferreds, so it exists before any of them has finished.
     */
    public final StartupRepository repository;
    /**
     * A Lazy; nothing computes its value until the first-run branch reads it as a ToggleState.
     */
    public final Object deferredState;

    public AppStartup(final Context context) {
        this.deferredState = MarkerHolder.createLazy(1, new LazyInitializer(5, this));

        MarkerHolder.createLazy(1, new LazyInitializer(6, this));

        // LauncherConfig is fetched synchronously from the container so that ConfigTask gets a
        // ready instance when it is created.
        ServiceLocator configLocator = (ServiceLocator) AppContext.container().holder.locator;
        LauncherConfig config = (LauncherConfig) configLocator.get(ClassKeyHelper.keyOf(LauncherConfig.class), null, null);

        TaskScope mainScope = ScopeProvider.mainScope();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();

        // CoroutineStart.DEFAULT schedules the task at once, so this work runs alongside the rest
        // of the constructor.
        Deferred configContext = FlowBuilders.async(mainScope, CoroutineStart.DEFAULT, new ConfigTask(config, null, 8), 2);

        Deferred databaseContext = FlowBuilders.async(mainScope, CoroutineStart.DEFAULT, new ContextTask(0, context, null), 2);

        Deferred themeContext = FlowBuilders.async(mainScope, CoroutineStart.DEFAULT, new DatabaseSetup(0, context), 2);

        // This task gets the database Deferred itself, wrapped in DeferredPreferences, rather than
        // a finished value, so creating it here does not wait on the database task.
        Deferred launcherContext = FlowBuilders.async(mainScope, CoroutineStart.DEFAULT, new LauncherSuspendTask(context, new DeferredPreferences(databaseContext), null, 0), 2);

        // Nothing here awaits the Deferreds; whoever consumes them must await them.
        this.repository = new StartupRepository(context, configContext, databaseContext, themeContext, launcherContext, 3);

        StartupTask startupTask = new StartupTask(this, null, 1);
        // Turns StartupTask variant 1 into a StateHolder, using an empty coroutine context.
        StateHolder stateHolder = (StateHolder) FlowBuilders.collectState(EmptyCoroutineContext.INSTANCE, startupTask);
        BindingRegistry stateRegistry = AppContext.container().logger;
        ServiceLocator stateLocator = (ServiceLocator) ((ServiceGraph) stateRegistry.graph).holder.locator;
        stateLocator.getClass();
        // The factory lambda returns the stateHolder made above, so the container serves that one
        // instance instead of constructing a new one.
        StateLambda stateLambda = new StateLambda(1, stateHolder);
        KClass keyStateHolder = ClassKeyHelper.keyOf(StateHolder.class);
        // A Scoped definition under the default qualifier, keyed by StateHolder, and built with an
        // empty secondary-type list.
        BeanDefinition serviceBinding = new BeanDefinition(ScopeDefaults.DEFAULT_QUALIFIER, keyStateHolder, null, stateLambda, Kind.Scoped, CollectionsKt.emptyList());
        SingleInstanceFactory bindingCallback = new SingleInstanceFactory(serviceBinding);
        String keyNameStateHolder = ClassNames.nameOf(keyStateHolder);
        Qualifier qualifierDefault = ScopeDefaults.DEFAULT_QUALIFIER;
        // The primary label has the form "TypeName::qualifier", with the qualifier's string form
        // after the double colon.
        String label = keyNameStateHolder + "::" + qualifierDefault;
        BindingRegistry.log(stateRegistry, true, label, bindingCallback);

        // Registers the same factory under each secondary type. The definition was built with an
        // empty list, so this adds nothing unless types are added to it first.
        for (Iterator iterator = ((Iterable) serviceBinding.getSecondaryTypes()).iterator(); iterator.hasNext(); ) {
            KClass keyType = (KClass) iterator.next();
            StringBuilder labelBuilder = new StringBuilder().append(ClassNames.nameOf(keyType)).append(':');
            Qualifier bindingQualifier = serviceBinding.getQualifier();
            // A missing qualifier or a null qualifier value becomes an empty segment. For a
            // secondary type Foo whose qualifier value is "q", the label is "Foo:q:" followed by
            // the default qualifier's string form.
            String qualifierValue = "";
            if (bindingQualifier != null) {
                String qualifierName = bindingQualifier.getValue();
                if (qualifierName != null) qualifierValue = qualifierName;
            }
            String keyDescriptor = labelBuilder.append(qualifierValue).append(':').append(qualifierDefault).toString();
            BindingRegistry.log(stateRegistry, true, keyDescriptor, bindingCallback);
        }

        BindingRegistry startupRegistry = AppContext.container().logger;
        ServiceLocator startupLocator = (ServiceLocator) ((ServiceGraph) startupRegistry.graph).holder.locator;
        startupLocator.getClass();
        // Same registration pattern as above, but the lambda variant returns this AppStartup
        // instance.
        StateLambda valueStateLambda = new StateLambda(2, this);
        KClass startupKey = ClassKeyHelper.keyOf(AppStartup.class);
        BeanDefinition startupBinding = new BeanDefinition(ScopeDefaults.DEFAULT_QUALIFIER, startupKey, null, valueStateLambda, Kind.Scoped, CollectionsKt.emptyList());
        SingleInstanceFactory startupBindingCallback = new SingleInstanceFactory(startupBinding);
        String startupLabel = ClassNames.nameOf(startupKey) + "::" + qualifierDefault;
        BindingRegistry.log(startupRegistry, true, startupLabel, startupBindingCallback);

        for (Iterator iterator1 = ((Iterable) startupBinding.getSecondaryTypes()).iterator(); iterator1.hasNext(); ) {
            KClass startupKeyType = (KClass) iterator1.next();
            StringBuilder startupLabelBuilder = new StringBuilder().append(ClassNames.nameOf(startupKeyType)).append(':');
            Qualifier startupQualifier = startupBinding.getQualifier();
            String startupQualifierValue = "";
            if (startupQualifier != null) {
                String startupQualifierName = startupQualifier.getValue();
                if (startupQualifierName != null) startupQualifierValue = startupQualifierName;
            }
            String startupKeyDescriptor = startupLabelBuilder.append(startupQualifierValue).append(':').append(qualifierDefault).toString();
            BindingRegistry.log(startupRegistry, true, startupKeyDescriptor, startupBindingCallback);
        }

        // The static observer field acts as a once-per-process guard. Both branches set it, so any
        // later AppStartup skips this block.
        if (AnimatorScale.observer == null) {
            // Uses the platform duration-scale listener when it is available. Otherwise it watches
            // the Settings.Global value for changes.
            if (BuildFlags.hasDurationScaleListener) {
                AnimatorScale.scale = ApiCompat.getDurationScale();
                DurationListener durationListener = new DurationListener();
                ApiCompat.registerDurationObserver(durationListener);
                AnimatorScale.observer = durationListener;
            } else {
                Uri animatorDurationScaleUri = Settings.Global.getUriFor("animator_duration_scale");
                ScaleObserver scaleObserver = new ScaleObserver(0, context);
                // Calling onChange by hand reads the current scale once, because a content
                // observer only reports changes made after it is registered.
                scaleObserver.onChange(true);
                context.getContentResolver().registerContentObserver(animatorDurationScaleUri, false, scaleObserver);
                AnimatorScale.observer = scaleObserver;
            }
            // The 24-entry cache is created only together with the first observer.
            ScaleCacheHolder.cache = new BoundedCache(24);
        }

        // These lookups discard their results, so each one runs only for what creating or fetching
        // that instance does. They run in this fixed order before the main screen is built.
        ServiceGraph repositoryContainer = AppContext.container();
        ((ServiceLocator) repositoryContainer.holder.locator).get(ClassKeyHelper.keyOf(StartupRepository.class), null, null);

        ServiceGraph themeSetupContainer = AppContext.container();
        ((ServiceLocator) themeSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(ThemeSetup.class), null, null);

        ServiceGraph notificationSetupContainer = AppContext.container();
        ((ServiceLocator) notificationSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(NotificationSetup.class), null, null);

        ServiceGraph shortcutSetupContainer = AppContext.container();
        ((ServiceLocator) shortcutSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(ShortcutSetup.class), null, null);

        ServiceGraph widgetSetupContainer = AppContext.container();
        ((ServiceLocator) widgetSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(WidgetSetup.class), null, null);

        ServiceGraph analyticsSetupContainer = AppContext.container();
        ((ServiceLocator) analyticsSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(AnalyticsSetup.class), null, null);

        ServiceGraph crashSetupContainer = AppContext.container();
        ((ServiceLocator) crashSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(CrashSetup.class), null, null);

        ServiceGraph permissionSetupContainer = AppContext.container();
        ((ServiceLocator) permissionSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(PermissionSetup.class), null, null);

        ServiceGraph localeSetupContainer = AppContext.container();
        ((ServiceLocator) localeSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(LocaleSetup.class), null, null);

        ServiceGraph mainScreenContainer = AppContext.container();
        // ScreenConfig provides every field that the controller below receives.
        MainScreen mainScreen = (MainScreen) ((ServiceLocator) mainScreenContainer.holder.locator).get(ClassKeyHelper.keyOf(MainScreen.class), null, null);
        ServiceGraph screenConfigContainer = AppContext.container();
        ScreenConfig screenConfig = (ScreenConfig) ((ServiceLocator) screenConfigContainer.holder.locator).get(ClassKeyHelper.keyOf(ScreenConfig.class), null, null);
        // The view from the provider is stored as the screen's scope and started before the
        // controller exists.
        MainScreenView screenView = mainScreen.provider.get();
        mainScreen.scope = screenView;
        screenView.start();
        ScreenLayout screenLayout = mainScreen.config;
        // The controller must exist before the presenter, because the presenter takes it as its
        // first argument.
        ScreenController screenController = new ScreenController(screenLayout, screenConfig.title, screenConfig.subtitle, screenConfig.icon, screenConfig.action, screenConfig.items, screenConfig.footer, screenConfig.header, screenConfig.badge, screenConfig.banner, screenConfig.user, screenConfig.info, screenConfig.release, screenConfig.extra, screenConfig.listener, screenConfig.host, screenConfig.stateB, screenConfig.options, screenConfig.view, screenConfig.attach, screenConfig.dispatch);
        mainScreen.controller = screenController;
        ScreenData screenData = mainScreen.dataSource;
        // The presenter combines the controller with the first few fields of the screen's data
        // source.
        MainScreenPresenter presenter = new MainScreenPresenter(screenController, screenData.title, screenData.subtitle, screenData.icon, screenData.action, screenData.items);
        // The screen is attached to its host only after the controller and presenter are set on
        // it.
        mainScreen.presenter = presenter;
        ((ScreenHost) mainScreen.host).container.view.attach(mainScreen);

        // Boot and late setup are resolved only after the main screen is attached.
        ServiceGraph bootSetupContainer = AppContext.container();
        ((ServiceLocator) bootSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(BootSetup.class), null, null);

        ServiceGraph lateSetupContainer = AppContext.container();
        ((ServiceLocator) lateSetupContainer.holder.locator).get(ClassKeyHelper.keyOf(LateSetup.class), null, null);

        ServiceGraph preferencesContainer = AppContext.container();
        // The stored version code is read from the SharedPreferences instance bound in the
        // container.
        SharedPreferences preferences = (SharedPreferences) ((ServiceLocator) preferencesContainer.holder.locator).get(ClassKeyHelper.keyOf(SharedPreferences.class), null, null);
        VersionMigration.Companion.getClass();
        // A value of 0 means the key is absent, so a fresh install records 1406 through an
        // asynchronous apply. Any other value that differs from 1406 constructs a VersionMigration
        // from it. For example, 1400 triggers a migration, while 1406 does nothing.
        int lastVersionCode = preferences.getInt("dralalio.launcher.key.VERSION_NAME", 0);
        if (lastVersionCode == 0) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("dralalio.launcher.key.VERSION_NAME", 1406);
            editor.apply();
        } else if (lastVersionCode != 1406) {
            new VersionMigration(lastVersionCode);
        }

        Companion.getClass();
        // Three exclusive paths follow: first-run setup, a flagged legacy migration, or the normal
        // start.
        if (StartupCompanion.needsSetup(preferences)) {
            ((ToggleState) ((Lazy) this.deferredState).getValue()).set(false);
        } else {
            ServiceGraph featureFlagsContainer = AppContext.container();
            FeatureFlags featureFlags = (FeatureFlags) ((ServiceLocator) featureFlagsContainer.holder.locator).get(ClassKeyHelper.keyOf(FeatureFlags.class), null, null);
            // When the flag is on, only a LegacyMigration is built from the legacy config, and the
            // gate, screen display and window visibility steps are skipped.
            if (featureFlags.isEnabled()) {
                ServiceGraph legacyConfigContainer = AppContext.container();
                LegacyConfig legacyConfig = (LegacyConfig) ((ServiceLocator) legacyConfigContainer.holder.locator).get(ClassKeyHelper.keyOf(LegacyConfig.class), null, null);
                new LegacyMigration(legacyConfig.title, legacyConfig.subtitle, legacyConfig.icon, legacyConfig.action, legacyConfig.items);
            } else {
                ServiceGraph migrationContainer = AppContext.container();
                MigrationHolder migrationHolder = (MigrationHolder) ((ServiceLocator) migrationContainer.holder.locator).get(ClassKeyHelper.keyOf(MigrationHolder.class), null, null);
                MigrationState migrationState = (MigrationState) migrationHolder.map;
                // The migration task is launched on the migration state's own scope, so the
                // startup gate runs without waiting for it.
                FlowBuilders.launch(migrationState.scope, null, 0, new MigrateTask(migrationState, null, 23), 3);
                ServiceGraph startupGateContainer = AppContext.container();
                StartupGate startupGate = (StartupGate) ((ServiceLocator) startupGateContainer.holder.locator).get(ClassKeyHelper.keyOf(StartupGate.class), null, null);
                ((StartupRunner) startupGate).run();
                mainScreen.show();
                ServiceGraph windowControllerContainer = AppContext.container();
                ((WindowController) ((ServiceLocator) windowControllerContainer.holder.locator).get(ClassKeyHelper.keyOf(WindowController.class), null, null)).setVisible(false);
            }
        }

        MaintenanceCompanion.Companion.getClass();
        // 604800000 ms is seven days. Maintenance is launched on the app scope only when the
        // stored time does not fall within that span.
        long lastMaintenanceWorkTime = preferences.getLong("dralalio.launcher.key.LAST_MAINTENANCE_WORK_TIME", 0L);
        if (!TimeUtils.isWithin(lastMaintenanceWorkTime, 604800000L)) {
            ServiceGraph appScopeContainer = AppContext.container();
            CoroutineScopeWrapper appScope = (CoroutineScopeWrapper) ((ServiceLocator) appScopeContainer.holder.locator).get(ClassKeyHelper.keyOf(CoroutineScopeWrapper.class), null, null);
            FlowBuilders.launch(appScope, null, 0, new StartupTask(this, null, 0), 3);
        }

        ServiceGraph categorizerContainer = AppContext.container();
        AppCategorizer categorizer = (AppCategorizer) ((ServiceLocator) categorizerContainer.holder.locator).get(ClassKeyHelper.keyOf(AppCategorizer.class), null, null);
        // The cast requires the container to bind AppCategorizer to DefaultAppCategorizer; any
        // other binding throws ClassCastException here.
        DefaultAppCategorizer defaultCategorizer = (DefaultAppCategorizer) categorizer;
        // Categorization runs on the categorizer's own scope, so the constructor does not wait for
        // it.
        FlowBuilders.launch(defaultCategorizer.scope, null, 0, new CategorizationTask(defaultCategorizer, null, 1), 3);

        ServiceGraph statisticsContainer = AppContext.container();
        StatisticsHolder statisticsHolder = (StatisticsHolder) ((ServiceLocator) statisticsContainer.holder.locator).get(ClassKeyHelper.keyOf(StatisticsHolder.class), null, null);
        // Unlike the holders below, this one stores its own map under the announcement key rather
        // than storing itself.
        statisticsHolder.events.put(Announcement.NEW_YEAR_STATISTICS, statisticsHolder.map);

        ServiceGraph votingContainer = AppContext.container();
        VotingHolder votingHolder = (VotingHolder) ((ServiceLocator) votingContainer.holder.locator).get(ClassKeyHelper.keyOf(VotingHolder.class), null, null);
        // Each holder below registers itself in its own map under its own Announcement key.
        votingHolder.map.put(Announcement.ANYCON_VOTING_NOTICE, votingHolder);

        ServiceGraph resultsContainer = AppContext.container();
        ResultsHolder resultsHolder = (ResultsHolder) ((ServiceLocator) resultsContainer.holder.locator).get(ClassKeyHelper.keyOf(ResultsHolder.class), null, null);
        resultsHolder.map.put(Announcement.ANYCON_VOTING_RESULTS, resultsHolder);

        ServiceGraph migrationFlagContainer = AppContext.container();
        MigrationFlag migrationFlag = (MigrationFlag) ((ServiceLocator) migrationFlagContainer.holder.locator).get(ClassKeyHelper.keyOf(MigrationFlag.class), null, null);
        migrationFlag.map.put(Announcement.WELLBEING_INITIATIVE_V2_MIGRATION, migrationFlag);

        ServiceGraph launcherHolderContainer = AppContext.container();
        LauncherHolder launcherHolder = (LauncherHolder) ((ServiceLocator) launcherHolderContainer.holder.locator).get(ClassKeyHelper.keyOf(LauncherHolder.class), null, null);
        launcherHolder.map.put(Announcement.CONFIRM_DEFAULT_LAUNCHER_REMINDER, launcherHolder);

        ServiceGraph surveyContainer = AppContext.container();
        SurveyHolder surveyHolder = (SurveyHolder) ((ServiceLocator) surveyContainer.holder.locator).get(ClassKeyHelper.keyOf(SurveyHolder.class), null, null);
        surveyHolder.map.put(Announcement.DISCOVERY_CHANNEL_SURVEY, surveyHolder);

        ServiceGraph termsContainer = AppContext.container();
        TermsHolder termsHolder = (TermsHolder) ((ServiceLocator) termsContainer.holder.locator).get(ClassKeyHelper.keyOf(TermsHolder.class), null, null);
        termsHolder.map.put(Announcement.TERMS_MIGRATION, termsHolder);
    }

    @Override
    public final ServiceGraph getKoin() {
        // Each call returns the same shared graph that the constructor used.
        return AppContext.container();
    }
}
