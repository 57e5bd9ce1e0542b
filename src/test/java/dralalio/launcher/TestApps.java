package dralalio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.ui.HomeActivity;

/**
 * Installs launchable apps into Robolectric's package manager, stores shortcuts in the launcher's
 * database, starts the home screen over them and opens the settings from it.
 */
public final class TestApps {
    private TestApps() {
    }

    public static ComponentName install(Context context, String packageName, String label) {
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");
        ActivityInfo activity = shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        activity.applicationInfo = application;
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherActivity(context, activity));
        return component;
    }

    /** The activity as LauncherApps lists it for this user. */
    public static LauncherActivityInfo launcherActivity(Context context, ActivityInfo activity) {
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class,
                        new LauncherActivityInfoInternal(activity, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())));
    }

    /** Stores a shortcut row of the package, user, id, label and flags, its other columns empty. */
    public static void storeShortcut(SupportSQLiteDatabase db, String packageName, long user, String id, String label, int flags) {
        db.execSQL("INSERT INTO Shortcut (package_name, user, shortcut_id, launch_intents, categories, label, normalized_label, flags, icon_color, "
                + "original_icon_color, time_stamp, type, fallback_app_id, app_id, usage, rank, section_label) "
                + "VALUES (?, ?, ?, '', '', ?, '', ?, 0, 0, 0, 0, 0, 0, 0, 0, '')", new Object[] {packageName, user, id, label, flags});
    }

    /**
     * Installs an app for each label (package com.example. and the label in lower case, without
     * spaces), then starts the home screen as Android does and runs what its start queued.
     */
    public static HomeActivity startHome(Context context, String... labels) {
        for (String label : labels) {
            install(context, "com.example." + label.toLowerCase().replace(" ", ""), label);
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens the settings as a user does: the home screen's fab, then the row of each key in turn.
     */
    public static SettingsActivity openSettings(HomeActivity home, String... keys) {
        home.fab.performClick();
        SettingsActivity screen = nextSettings(home);
        for (String key : keys) {
            screen.getWindow().getDecorView().findViewWithTag(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            screen = nextSettings(screen);
        }
        return screen;
    }

    /** The settings screen that Android would start for the intent that the activity started last. */
    public static SettingsActivity nextSettings(Activity from) {
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
