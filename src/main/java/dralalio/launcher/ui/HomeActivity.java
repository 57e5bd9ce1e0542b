/*
 * Shows the user's launchable apps in one RecyclerView, narrows the list as the user types and
 * reloads it when preferences or the configuration change. Loading runs on the calling thread:
 * loadApps blocks on coroutines through runBlocking, and loadItems syncs the App table and builds
 * the item repository that search and openTopMatch read later. Reloads are deferred through two
 * shared flags: layoutPending is set by onConfigurationChanged and onSharedPreferenceChanged, and
 * applyPendingLayout runs only once windowFocused is also true, from onWindowFocusChanged or from
 * onGlobalLayout. onGlobalLayout is registered only between onResume and onPause. Window insets
 * move three guidelines, and every scroll or list resize moves the top shade and the scrollbar
 * handle.
 */
package dralalio.launcher.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ActionHandler;
import app.support.WindowState;
import app.support.AppContainer;
import app.support.AppList;
import app.support.AppListLoader;
import app.support.AppListManager;
import app.support.AppState;
import app.support.AppsChangedResult;
import app.support.BackPressHandler;
import app.support.Candidate;
import app.support.CheckAppsChangedTask;
import app.support.ContentHolder;
import app.support.ContinuationRunner;
import app.support.CutoutInsets;
import app.support.DatabaseHolder;
import app.support.DeepLinkHandler;
import app.support.DragController;
import app.support.FeatureFlags;
import app.support.DispatcherTask;
import app.support.GridSpec;
import app.support.HomeActivityCompanion;
import app.support.HostConfig;
import app.support.IconHolder;
import app.support.IconSource;
import app.support.ImageViewHolder;
import app.support.InsetTypes;
import app.support.InsetsHelper;
import app.support.ItemCache;
import app.support.ItemFactory;
import app.support.ItemRepository;
import app.support.LauncherAdapter;
import app.support.LauncherTask;
import app.support.LauncherUtils;
import app.support.LinkRepository;
import app.support.LayoutChangeHandler;
import app.support.LauncherAppSource;
import app.support.LazyInitializer;
import app.support.ListenerHolder;
import app.support.LoadConfig;
import app.support.LoadTask;
import app.support.LockHolder;
import app.support.MarkerHolder;
import app.support.MenuItemData;
import app.support.Observer;
import app.support.PackageDao;
import app.support.PageAdapter;
import app.support.RemoveDropTarget;
import app.support.PromptRequest;
import app.support.ReviewLauncher;
import app.support.QuietModeState;
import app.support.RecyclerAdapterHolder;
import app.support.ResultLoader;
import app.support.ResumeHandler;
import app.support.ScrollChangeListener;
import app.support.SuspendFunction;
import app.support.SearchBarController;
import app.support.SearchContinuation;
import app.support.SearchController;
import app.support.SearchResult;
import app.support.SetCollectorCoroutine;
import app.support.Settings;
import app.support.SettingsStore;
import app.support.ShortcutHolder;
import app.support.SlidingPanel;
import app.support.TaskController;
import app.support.ThemeController;
import app.support.UserProfiles;
import app.support.UserHandleData;
import app.support.UserHandleWrapper;
import app.support.ViewInsets;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.savesystem.Database;

import dralalio.launcher.screen.CustomExtendedFab;
import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.theming.BackgroundTintView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import np.manager.Protect;
import org.koin.java.KoinJavaComponent;

/**
 * The activity registers itself as each listener it implements: global layout on the root, shared
 * preferences, and layout change on the list.
 */
public final class HomeActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener, BackPressHandler, ScrollChangeListener, SharedPreferences.OnSharedPreferenceChangeListener, View.OnLayoutChangeListener, LayoutChangeHandler {
    public static final HomeActivityCompanion Companion;
    public ScrollbarView scrollbarView;
    public ViewGroup rootLayout;
    public ListenerHolder listenerHolder;
    public RecyclerAdapterHolder adapterHolder;
    public CustomExtendedFab extendedFab;
    public DragController dragController;
    public LauncherAdapter launcherAdapter;
    public LockHolder lockHolder;
    public PageAdapter pageAdapter;
    public SearchController searchController;
    public InsetsHelper insetsHelper;
    public View contentView;
    public SlidingPanel slidingPanel;
    public ScrollbarHandle scrollbarHandle;
    public Guideline topGuideline;
    public Guideline bottomGuideline;
    public SettingsStore settingsStore;
    public Guideline startGuideline;
    public TaskController taskController;
    public ThemeController themeController;
    /**
     * Set by a configuration or preference change and cleared only by applyPendingLayout, so one
     * reload serves any number of changes made while the window had no focus.
     */
    public boolean layoutPending;
    public SearchBarController searchBarController;
    public ContentHolder contentHolder;
    /**
     * The value from the last onWindowFocusChanged; it is false until the window first gains
     * focus, so no pending reload runs before then.
     */
    public boolean windowFocused;
    public FloatingActionButton fab;
    public View overlayView;
    public BackgroundTintView backgroundTintView;
    /**
     * onCreate casts this to a kotlin Lazy and installs its value as the list's layout manager.
     */
    public final Object lazyDelegate = MarkerHolder.createLazy(3, new LazyInitializer(23, this));
    public final ActionHandler actionHandler = new ActionHandler(2);
    /**
     * The list's items, from the App table, and their order; the items as search finds them; and
     * every app of the list, in that order.
     */
    public AppListManager appListManager;
    /**
     * Assigned by loadItems and read by search and openTopMatch, so it is null until the first
     * loadApps completes.
     */
    public ItemRepository itemRepository;
    /**
     * The full loaded list; each search selects from this list and not from the list on screen,
     * and an empty query shows it again.
     */
    public AppList appList;

    static {
        Protect.classesInit0(1);
        Companion = new HomeActivityCompanion();
    }

    /**
     * Brings the app list back to its first row.
     */
    public final void scrollToTop() {
        ((RecyclerView) this.contentView).scrollToPosition(0);
    }

    /**
     * Loads the launchable apps of this user into the list.
     */
    public final void loadApps() {
        // The wrapper and the handle of the user this process runs as are both passed to
        // AppListLoader.
        UserHandleWrapper os = new UserHandleWrapper(this);
        UserHandleData user = new UserHandleData(Process.myUserHandle());
        AppList appList;
        try {
            // runBlocking holds the calling thread until loadAppList finishes, so the list is
            // complete before the adapter sees it.
            appList = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new AppListLoader().loadAppList(this, os, user, continuation));
            appList = appList.select(loadItems());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        this.appList = appList;
        // A non-empty query is run again on the new list, so a reload does not drop the filter the
        // user typed.
        if (!this.searchBarController.query.isEmpty()) {
            search(this.searchBarController.query);
        } else if (this.launcherAdapter == null) {
            this.launcherAdapter = new LauncherAdapter(this, appList);
            ((RecyclerView) this.contentView).setAdapter(this.launcherAdapter);
        } else {
            this.launcherAdapter.setAppList(appList);
        }
    }

    /**
     * Brings the App table up to date with the installed apps (CheckAppsChangedTask, its result
     * written as an executor task), loads the list's items from it in the AppListManager's order,
     * leaves out the pinned shortcuts hidden since (the hidden-items query) and hands the rest to
     * the item repository, which search goes through. The database is read off the main thread.
     */
    private List<Object> loadItems() throws InterruptedException {
        // Waits until the application's database is ready.
        DatabaseHolder holder = ((LauncherApplication) getApplication()).awaitDatabase();
        // runJob blocks, so this ShortcutHolder job has finished before the database is used
        // below.
        runJob(new SearchContinuation(new ShortcutHolder(holder), null, 8), "database");
        Database database = holder.database;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        UserManager userManager = getSystemService(UserManager.class);
        // Combines the user profiles, preferences, the package table and the system's LauncherApps
        // into one source for the change check.
        AppContainer container = new AppContainer(new UserProfiles(userManager), this, preferences, new PackageDao(database),
                new LauncherAppSource(getSystemService(LauncherApps.class), userManager));
        // Computes the differences between the App table and the installed apps; the result is
        // only applied in the next step.
        AppsChangedResult changes = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CheckAppsChangedTask(container).invoke(scope, continuation));
        // The changes are written on the I/O dispatcher, but runJob waits for this job, so the
        // table is already updated when the items are loaded.
        runJob(new SearchContinuation(new DispatcherTask(Dispatchers.getIO(), () -> {
            container.applyChanges(changes);
            return Unit.INSTANCE;
        }), null, 3), "apps");
        // The manager is built once and reused; onSharedPreferenceChanged only clears its sorted
        // cache.
        if (this.appListManager == null) {
            this.appListManager = new AppListManager(new LoadConfig(0, List.of(), List.of(), List.of()), new GridSpec(1, 1), new ItemFactory(),
                    new HostConfig(userManager.getSerialNumberForUser(Process.myUserHandle())), new ItemCache(), new Settings(preferences),
                    new Observer(), database, preferences, new QuietModeState(this), new IconSource());
        }
        // The manager must be filled by LoadTask before getSortedItems is read.
        runJob(new LoadTask(this.appListManager, null, 28), "items");
        // A mutable copy is taken because removeAll below changes it.
        List<Object> items = new ArrayList<>(this.appListManager.getSortedItems());
        // Iterable.asFlow is cold and iterates the list only when it is collected, so the
        // collection below sees the list after removeAll.
        ItemRepository repository = new ItemRepository(FlowKt.asFlow(items), database);
        // ResumeHandler returns the items to drop; each is taken out of the copy before the
        // repository collects it.
        items.removeAll((List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new ResumeHandler(2, this.appListManager, repository, null, null).execute(continuation)));
        // Collecting fills repository.state, whose entries are returned, while search later reads
        // the whole state.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new SetCollectorCoroutine(repository, 1).invoke(scope, continuation));
        this.itemRepository = repository;
        return repository.state.entries;
    }

    /**
     * Runs a background job on the I/O dispatcher and waits for its result.
     */
    private static Object runJob(SuspendFunction job, String sourceName) throws InterruptedException {
        // The block runs the job through ContinuationRunner, tagged with the source name and this
        // class's name; runBlocking returns its value or throws InterruptedException to the
        // caller.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ContinuationRunner.invoke(new ContinuationRunner(job), sourceName, "HomeActivity", continuation));
    }

    /**
     * Shows the items that match the query, best first, or the whole list for an empty query.
     */
    private void search(String query) {
        // The query is stored before any branch, so loadApps, back and delete read the same text
        // that is shown.
        this.searchBarController.setQuery(query);
        // An empty query stops the running search and restores the unfiltered list without asking
        // the controller.
        if (query.isEmpty()) {
            this.searchController.stop();
            this.launcherAdapter.setAppList(this.appList);
            return;
        }
        // The callback maps each candidate to its item and keeps the candidates' order.
        this.searchController.search(query, this.itemRepository.state, result -> {
            List<Object> found = new ArrayList<>();
            for (Candidate candidate : ((SearchResult) result).items) {
                found.add(candidate.item);
            }
            // Selecting from the full list means each new query, longer or shorter, starts from
            // all apps.
            this.launcherAdapter.setAppList(this.appList.select(found));
            return Unit.INSTANCE;
        });
    }

    /**
     * Starts the best match of the search, looked up by its key in the item repository.
     */
    private boolean openTopMatch() {
        // Returns false when there is no result or it is empty, so onKeyDown passes Enter on to
        // the default handling.
        if (this.searchController.result == null || this.searchController.result.items.isEmpty()) {
            return false;
        }
        Object item;
        try {
            // The first candidate's key is looked up in the repository, and the thread blocks
            // until the lookup finishes.
            item = runJob(new SearchContinuation(new ResultLoader(this.itemRepository, this.searchController.result.items.get(0).item.key), null, 1), "lookup");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        // A null item selects nothing, so the size check below returns false and nothing starts.
        AppList found = this.appList.select(item == null ? List.of() : List.of(item));
        if (found.size() == 0) {
            return false;
        }
        // The first selected entry's label and launch intent are started through launchMenuItem.
        launchMenuItem(new MenuItemData(found.labels.get(0), found.launchIntent(0)));
        return true;
    }

    /**
     * A Home press while the home screen already has focus brings the list back to its top.
     */
    public final void onHomeIntent(Intent intent, boolean hasFocus) {
        // hasFocus is false when Home is pressed from another app, so the list keeps its position
        // then; only a second Home press on the launcher scrolls it.
        if (hasFocus && Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            scrollToTop();
        }
    }

    @Override
    public final boolean handleBackPress() {
        // The home screen never closes on back; back ends a search, or else brings the list to
        // its top.
        if (!this.searchBarController.query.isEmpty()) {
            // Both branches return true, so the activity is never finished by back.
            search("");
            return true;
        }
        scrollToTop();
        return true;
    }

    @Override
    public final WindowState getWindowState() {
        // A snapshot of both flags at the moment of the call.
        return new WindowState(this.windowFocused, this.layoutPending);
    }

    @Override
    public final ViewGroup getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final void launchMenuItem(MenuItemData menuItemData) {
        startActivity(menuItemData.intent);
    }

    /**
     * Applies a pending layout: the list is loaded again.
     */
    public final void applyPendingLayout() {
        // The flag is cleared before loading, so the global layouts that the new adapter data
        // causes do not start a second reload.
        this.layoutPending = false;
        loadApps();
    }

    @Override
    public final boolean isScrolledToTop() {
        // The list is at the top when it cannot scroll up any further, that is, in direction -1.
        return !this.contentView.canScrollVertically(-1);
    }

    @Override
    public final void onScrollChanged() {
        // The shade under the top shows while the list is scrolled, and the handle follows the
        // scroll position.
        this.overlayView.setVisibility(isScrolledToTop() ? View.GONE : View.VISIBLE);
        RecyclerView list = (RecyclerView) this.contentView;
        // Example: a range of 3000 with an extent of 1000 gives 2000; an offset of 500 gives 0.25;
        // a bar of 900 and a handle of 100 move the handle by 200. When the content fits, the
        // range is 0, the fraction is 0 and no division by zero happens.
        int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
        float fraction = range > 0 ? list.computeVerticalScrollOffset() / (float) range : 0f;
        this.scrollbarHandle.setTranslationY(fraction * (this.scrollbarView.getHeight() - this.scrollbarHandle.getHeight()));
    }

    @Override
    public final ViewInsets applyInsets(View view, ViewInsets insets) {
        // The guidelines keep the content clear of the system bars.
        this.topGuideline.setGuidelineBegin(insets.top);
        // Only the left inset moves the start guideline; the right inset is read but no guideline
        // uses it.
        this.bottomGuideline.setGuidelineEnd(insets.bottom);
        this.startGuideline.setGuidelineBegin(insets.left);
        // The insets come back unchanged.
        return insets;
    }

    /**
     * Starts listening to the launcher's preferences.
     */
    public final void registerPreferenceListener() {
        // Paired with unregisterPreferenceListener in onStart and onStop, so changes made while
        // stopped are not heard; onRestart makes up for that.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Stops listening to the launcher's preferences.
     */
    public final void unregisterPreferenceListener() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Follows the layout passes of the view tree while enabled.
     */
    public final void setLayoutListening(boolean enabled) {
        // Turned on in onResume and off in onPause, so onGlobalLayout only reloads while the
        // activity is resumed.
        if (enabled) {
            this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for the insets again once attached, so the guidelines are set from the real window.
        this.rootLayout.requestApplyInsets();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only flags the reload; it runs later on focus or at a layout pass.
        this.layoutPending = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before the controllers and loadApps that use them.
        setContentView(R.layout.activity_home);
        this.rootLayout = findViewById(R.id.root_layout);
        this.backgroundTintView = findViewById(R.id.background_tint);
        this.topGuideline = findViewById(R.id.top_guideline);
        this.bottomGuideline = findViewById(R.id.bottom_guideline);
        this.startGuideline = findViewById(R.id.start_guideline);
        this.contentView = findViewById(R.id.content_view);
        this.scrollbarView = findViewById(R.id.scrollbar_view);
        this.scrollbarHandle = findViewById(R.id.scrollbar_handle);
        this.overlayView = findViewById(R.id.overlay_view);
        this.fab = findViewById(R.id.fab);
        this.extendedFab = findViewById(R.id.extended_fab);
        this.themeController = new ThemeController(this);
        // The FAB opens the settings screen and passes the clicked view along.
        this.fab.setOnClickListener(view -> SettingsActivity.Companion.show(this, view));
        ImageView searchClear = findViewById(R.id.search_clear);
        this.searchController = new SearchController();
        // The search bar controller must exist before loadApps, which reads its query.
        this.searchBarController = new SearchBarController(new IconHolder(this.extendedFab), new ImageViewHolder(searchClear));
        // The clear button runs an empty search, which restores the full list.
        searchClear.setOnClickListener(view -> search(""));
        RecyclerView list = (RecyclerView) this.contentView;
        // Installs the layout manager held by lazyDelegate.
        list.setLayoutManager((RecyclerView.LayoutManager) ((Lazy<?>) this.lazyDelegate).getValue());
        // Rows removed or changed animate, then end through RemoveCallback.
        this.dragController = new RemoveDropTarget(this);
        list.setItemAnimator(this.dragController);
        // Every scroll updates the shade and the handle.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrollChanged();
            }
        });
        // A resized list changes the scroll range, so the handle is moved again; onDestroy removes
        // this listener.
        list.addOnLayoutChangeListener(this);
        // The lambda converts the platform insets into ViewInsets and applies them to the
        // guidelines.
        this.rootLayout.setOnApplyWindowInsetsListener((view, insets) -> {
            // From API 30 the visible bars and the display cutout count, read through CutoutInsets.
            Insets bars = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new CutoutInsets(WindowInsetsCompat.toWindowInsetsCompat(insets), insets)
                    .getInsets(InsetTypes.STATUS_BARS | InsetTypes.NAVIGATION_BARS | InsetTypes.DISPLAY_CUTOUT)
                    : Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            // Before API 30, the system window insets are used instead.
            applyInsets(view, new ViewInsets(bars.left, bars.top, bars.right, bars.bottom));
            // The original insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // The list is loaded before any link in the launch intent is handled.
        loadApps();
        openLink(getIntent());
    }

    /**
     * A link that the launcher is asked to view goes to DeepLinkHandler: one of its own app links
     * (case 1, its target after "/app-link/"), or any other link (case 2).
     */
    private void openLink(Intent intent) {
        Uri uri = intent.getData();
        // Only a VIEW intent that carries data is handled; every other intent is ignored.
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || uri == null) {
            return;
        }
        DeepLinkHandler handler = new DeepLinkHandler(new LinkRepository(this), uri, LauncherUtils.isAppLink(uri) ? 1 : 2);
        try {
            // The handler itself is the block that runBlocking runs, so the link is handled before
            // onCreate or onNewIntent returns.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, handler);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the layout change listener that onCreate added to the list.
        this.contentView.removeOnLayoutChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Once the entry animation ends, the shade and the handle are placed for the scroll
        // position at that moment.
        onScrollChanged();
    }

    @Override
    public final void onGlobalLayout() {
        // Both flags must hold, so a pending reload waits for focus even while layout passes keep
        // coming.
        if (this.layoutPending && this.windowFocused) {
            applyPendingLayout();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Typing on the home screen searches with the typed character added to the query; delete
        // takes the last one away, and enter starts the best match.
        if (event.isPrintingKey()) {
            // Example: the query "ca" plus the key 't' gives "cat". startSearch passes it to
            // search.
            startSearch(this.searchBarController.query + (char) event.getUnicodeChar(), false, null, false);
            return true;
        }
        String query = this.searchBarController.query;
        // Example: "cat" becomes "ca". When the query is already empty, delete falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && !query.isEmpty()) {
            startSearch(query.substring(0, query.length() - 1), false, null, false);
            return true;
        }
        // Enter is consumed only when a match was actually started.
        if (keyCode == KeyEvent.KEYCODE_ENTER && openTopMatch()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any change to the list's bounds moves the handle again.
        onScrollChanged();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // windowFocused still holds the value from before this intent, which onHomeIntent uses to
        // tell a second Home press from a return.
        onHomeIntent(intent, this.windowFocused);
        openLink(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops onGlobalLayout reloads while paused.
        setLayoutListening(false);
    }

    /**
     * Back from being covered: the preferences went unheard while stopped, and apps may have been
     * installed or removed, so the list is loaded again as after a preference change.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        // A null key never equals the skipped key, so this always flags a reload and requests a
        // layout.
        onSharedPreferenceChanged(PreferenceManager.getDefaultSharedPreferences(this), null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setLayoutListening(true);
        // Runs on every resume; the prompt only starts while the preference is set.
        showRatePrompt();
    }

    /**
     * Shows the rate prompt once it was asked for: Play's in-app review (LauncherTask 4).
     */
    public final void showRatePrompt() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Nothing runs unless "rate_prompt_requested" is true.
        if (!preferences.getBoolean("rate_prompt_requested", false)) {
            return;
        }
        ReviewLauncher review = new ReviewLauncher();
        LauncherTask task = new LauncherTask(new PromptRequest(LazyKt.lazyOf(review), preferences, this), review.requestReview(), null, 4);
        try {
            // The prompt task runs on the calling thread through runBlocking, with this activity
            // as its first argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> task.invoke(this, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The list is sorted and loaded again at the next layout pass; the time of the App
        // table's last update is written by a load itself, and starts none.
        if ("dralalio.launcher.key.LAST_UPDATED_DB_TIME".equals(key)) {
            return;
        }
        // The manager is null before the first load; otherwise its sorted order is recomputed on
        // the next load.
        if (this.appListManager != null) {
            this.appListManager.invalidateSortedCache();
        }
        // The requested layout produces a global layout pass, and onGlobalLayout runs the reload
        // once the window has focus.
        this.layoutPending = true;
        this.rootLayout.requestLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        registerPreferenceListener();
        // The launcher's parts that follow the foreground (the fonts) hear that it is shown.
        ((FeatureFlags) KoinJavaComponent.get(FeatureFlags.class)).publish(new AppState(true));
    }

    @Override
    public final void onStop() {
        // The listener is removed and the hidden state is published before super.onStop, the
        // reverse of onStart.
        unregisterPreferenceListener();
        ((FeatureFlags) KoinJavaComponent.get(FeatureFlags.class)).publish(new AppState(false));
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recorded before the check, so onGlobalLayout and getWindowState see the new value.
        this.windowFocused = hasFocus;
        // Gaining focus runs a reload that was deferred while the window had no focus.
        if (hasFocus && this.layoutPending) {
            applyPendingLayout();
        }
    }

    @Override
    public final void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        // The launcher searches its own list: the query replaces the one being typed.
        search(initialQuery == null ? "" : initialQuery);
    }
}
