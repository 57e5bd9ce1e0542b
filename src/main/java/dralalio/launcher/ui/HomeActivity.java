package dralalio.launcher.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ActionHandler;
import app.support.ActivityState2;
import app.support.AppList;
import app.support.AppListLoader;
import app.support.BackPressHandler;
import app.support.ContentHolder;
import app.support.DragController;
import app.support.HomeActivityCompanion;
import app.support.InsetsHelper;
import app.support.LauncherAdapter;
import app.support.LayoutChangeHandler;
import app.support.LazyInitializer;
import app.support.ListenerHolder;
import app.support.LockHolder;
import app.support.MarkerHolder;
import app.support.MenuItemData;
import app.support.PageAdapter;
import app.support.RecyclerAdapterHolder;
import app.support.ScrollChangeListener;
import app.support.SearchBarController;
import app.support.SearchController;
import app.support.SettingsStore;
import app.support.SlidingPanel;
import app.support.TaskController;
import app.support.ThemeController;
import app.support.UserHandleData;
import app.support.UserHandleWrapper;
import app.support.ViewInsets;

import dralalio.launcher.R;

import dralalio.launcher.screen.CustomExtendedFab;
import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.theming.BackgroundTintView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import np.manager.Protect;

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
    public boolean layoutPending;
    public SearchBarController searchBarController;
    public ContentHolder contentHolder;
    public boolean windowFocused;
    public FloatingActionButton fab;
    public View overlayView;
    public BackgroundTintView backgroundTintView;
    /**
     * This is created during construction with this passed in, when every view and controller
     * field above is still null.
     */
    public final Object lazyDelegate = MarkerHolder.createLazy(3, new LazyInitializer(23, this));
    public final ActionHandler actionHandler = new ActionHandler(2);

    static {
        // This runs before Companion is assigned, so any code reached from classesInit0 sees
        // Companion as null.
        Protect.classesInit0(1);
        Companion = new HomeActivityCompanion();
    }

    /**
     * Brings the app list back to its first row.
     */
    public final void F3JBADfqJAwm414595ZI() {
        ((RecyclerView) this.contentView).scrollToPosition(0);
    }

    /**
     * Loads the launchable apps of this user into the list.
     */
    public final void JAkTrWgagF8xDuIinsEIAN7b() {
        UserHandleWrapper os = new UserHandleWrapper(this);
        UserHandleData user = new UserHandleData(Process.myUserHandle());
        AppList appList;
        try {
            appList = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new AppListLoader().loadAppList(this, os, user, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (this.launcherAdapter == null) {
            this.launcherAdapter = new LauncherAdapter(this, appList);
            ((RecyclerView) this.contentView).setAdapter(this.launcherAdapter);
        } else {
            this.launcherAdapter.setAppList(appList);
        }
    }

    /**
     * A Home press while the home screen already has focus brings the list back to its top.
     */
    public final void P1vKUvIJjFAWOQ(Intent intent, boolean flag) {
        if (flag && Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            F3JBADfqJAwm414595ZI();
        }
    }

    @Override
    public final boolean RcpBfk6hNN3uSUX6sf() {
        // The home screen never closes on back; back brings the list to its top.
        F3JBADfqJAwm414595ZI();
        return true;
    }

    @Override
    public final ActivityState2 Rdkvln4QNy80BEZHEggxmJvXN() {
        return new ActivityState2(this.windowFocused, this.layoutPending);
    }

    @Override
    public final ViewGroup TCTbV6JEPOB() {
        return this.rootLayout;
    }

    @Override
    public final void Vk6x23K7aeaGuTw(MenuItemData menuItemData) {
        startActivity(menuItemData.intent);
    }

    /**
     * Applies a pending layout: the list is loaded again.
     */
    public final void WsuBDW4uWG2zjp3xGv2EwozPB() {
        this.layoutPending = false;
        JAkTrWgagF8xDuIinsEIAN7b();
    }

    @Override
    public final boolean ZzW674Kh7DfVO526() {
        return !this.contentView.canScrollVertically(-1);
    }

    @Override
    public final void chcFpp3gV5DJpJMnFS9oZH8() {
        // The shade under the top shows while the list is scrolled, and the handle follows the
        // scroll position.
        this.overlayView.setVisibility(ZzW674Kh7DfVO526() ? View.GONE : View.VISIBLE);
        RecyclerView list = (RecyclerView) this.contentView;
        int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
        float fraction = range > 0 ? list.computeVerticalScrollOffset() / (float) range : 0f;
        this.scrollbarHandle.setTranslationY(fraction * (this.scrollbarView.getHeight() - this.scrollbarHandle.getHeight()));
    }

    @Override
    public final ViewInsets mB7VFnJ7aNQIOJOFvB6(View view, ViewInsets insets) {
        // The guidelines keep the content clear of the system bars.
        this.topGuideline.setGuidelineBegin(insets.top);
        this.bottomGuideline.setGuidelineEnd(insets.bottom);
        this.startGuideline.setGuidelineBegin(insets.left);
        return insets;
    }

    /**
     * Starts listening to the launcher's preferences.
     */
    public final void nnAqRj2kSN() {
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Stops listening to the launcher's preferences.
     */
    public final void npCw6FH2PSEYQirgV8OsXFlr() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Follows the layout passes of the view tree while enabled.
     */
    public final void nvLo5py1kOdUQbXBjBMreggEd(boolean enabled) {
        if (enabled) {
            this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.rootLayout.requestApplyInsets();
    }

    /**
     * This is called only for changes the activity handles itself. Any other configuration change
     * recreates the activity and runs onCreate again.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.layoutPending = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        this.fab.setOnClickListener(view -> SettingsActivity.Companion.show(this, view));
        RecyclerView list = (RecyclerView) this.contentView;
        list.setLayoutManager((HomeListLayoutManager) ((Lazy<?>) this.lazyDelegate).getValue());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                chcFpp3gV5DJpJMnFS9oZH8();
            }
        });
        list.addOnLayoutChangeListener(this);
        this.rootLayout.setOnApplyWindowInsetsListener((view, insets) -> {
            mB7VFnJ7aNQIOJOFvB6(view, new ViewInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
            return insets;
        });
        JAkTrWgagF8xDuIinsEIAN7b();
    }

    @Override
    public final void onDestroy() {
        this.contentView.removeOnLayoutChangeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        chcFpp3gV5DJpJMnFS9oZH8();
    }

    /**
     * This runs after every layout pass of the view tree for as long as this listener stays
     * registered, so it fires often.
     */
    @Override
    public final void onGlobalLayout() {
        if (this.layoutPending && this.windowFocused) {
            WsuBDW4uWG2zjp3xGv2EwozPB();
        }
    }

    /**
     * Returning true consumes the key. Returning false lets the default key handling run.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Typing on the home screen starts a search with the typed character.
        if (event.isPrintingKey()) {
            startSearch(String.valueOf((char) event.getUnicodeChar()), false, null, false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        chcFpp3gV5DJpJMnFS9oZH8();
    }

    /**
     * This is delivered to the running instance instead of a new onCreate. getIntent() still
     * returns the earlier intent unless setIntent is called.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        P1vKUvIJjFAWOQ(intent, this.windowFocused);
    }

    @Override
    public final void onPause() {
        super.onPause();
        nvLo5py1kOdUQbXBjBMreggEd(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        nvLo5py1kOdUQbXBjBMreggEd(true);
    }

    /**
     * On newer platform versions, key can be null when the preferences are cleared.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The list is loaded again at the next layout pass.
        this.layoutPending = true;
        this.rootLayout.requestLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        nnAqRj2kSN();
    }

    @Override
    public final void onStop() {
        npCw6FH2PSEYQirgV8OsXFlr();
        super.onStop();
    }

    /**
     * This can report false while the activity stays resumed, for example when a dialog or the
     * notification shade takes focus.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.windowFocused = hasFocus;
        if (hasFocus && this.layoutPending) {
            WsuBDW4uWG2zjp3xGv2EwozPB();
        }
    }

    @Override
    public final void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        // The launcher has no search of its own, so every search is the global one.
        super.startSearch(initialQuery, selectInitialQuery, appSearchData, true);
    }
}
