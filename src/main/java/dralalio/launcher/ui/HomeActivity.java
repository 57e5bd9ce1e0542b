package dralalio.launcher.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.Guideline;

import app.support.ActionHandler;
import app.support.ActivityState2;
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
import app.support.ViewInsets;

import dralalio.launcher.screen.CustomExtendedFab;
import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.scrollbar.ScrollbarView;
import dralalio.launcher.theming.BackgroundTintView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import np.manager.Protect;

// Method bodies are implemented in native code.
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
     * Like every native method in this class, this throws UnsatisfiedLinkError if called before
     * its native body is bound.
     */
    public final native void F3JBADfqJAwm414595ZI();

    public final native void JAkTrWgagF8xDuIinsEIAN7b();

    public final native void P1vKUvIJjFAWOQ(Intent intent, boolean flag);

    @Override
    public final native boolean RcpBfk6hNN3uSUX6sf();

    @Override
    public final native ActivityState2 Rdkvln4QNy80BEZHEggxmJvXN();

    @Override
    public final native ViewGroup TCTbV6JEPOB();

    @Override
    public final native void Vk6x23K7aeaGuTw(MenuItemData menuItemData);

    public final native void WsuBDW4uWG2zjp3xGv2EwozPB();

    @Override
    public final native boolean ZzW674Kh7DfVO526();

    @Override
    public final native void chcFpp3gV5DJpJMnFS9oZH8();

    @Override
    public final native ViewInsets mB7VFnJ7aNQIOJOFvB6(View view, ViewInsets insets);

    public final native void nnAqRj2kSN();

    public final native void npCw6FH2PSEYQirgV8OsXFlr();

    public final native void nvLo5py1kOdUQbXBjBMreggEd(boolean enabled);

    @Override
    public final native void onAttachedToWindow();

    /**
     * This is called only for changes the activity handles itself. Any other configuration change
     * recreates the activity and runs onCreate again.
     */
    @Override
    public final native void onConfigurationChanged(Configuration newConfig);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onDestroy();

    @Override
    public final native void onEnterAnimationComplete();

    /**
     * This runs after every layout pass of the view tree for as long as this listener stays
     * registered, so it fires often.
     */
    @Override
    public final native void onGlobalLayout();

    /**
     * Returning true consumes the key. Returning false lets the default key handling run.
     */
    @Override
    public final native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public final native void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom);

    /**
     * This is delivered to the running instance instead of a new onCreate. getIntent() still
     * returns the earlier intent unless setIntent is called.
     */
    @Override
    public final native void onNewIntent(Intent intent);

    @Override
    public final native void onPause();

    @Override
    public final native void onResume();

    /**
     * On newer platform versions, key can be null when the preferences are cleared.
     */
    @Override
    public final native void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key);

    @Override
    public final native void onStart();

    @Override
    public final native void onStop();

    /**
     * This can report false while the activity stays resumed, for example when a dialog or the
     * notification shade takes focus.
     */
    @Override
    public final native void onWindowFocusChanged(boolean hasFocus);

    @Override
    public final native void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch);
}
