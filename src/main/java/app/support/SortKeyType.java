package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * An item that the launcher's lists order and show: an app, a dock item or a pinned shortcut. An
 * item that a details menu is opened on knows its app: the launcher activity of its package in a
 * user's profile and its title; intentHolder gives the app's usage screen, or null when no app
 * shows it.
 */
public class SortKeyType extends ItemState {
    public Context context;
    public AppUser user;
    public ComponentName component;
    public CharSequence title;
    public Lazy<Intent> intentHolder;

    public SortKeyType(boolean available, boolean restricted) {
        super(available, restricted);
    }

    public void setApp(Context context, AppUser user, ComponentName component, CharSequence title) {
        this.context = context;
        this.user = user;
        this.component = component;
        this.title = title;
        this.intentHolder = LazyKt.lazy(() -> {
            Intent usage = new Intent(Settings.ACTION_APP_USAGE_SETTINGS).putExtra(Intent.EXTRA_PACKAGE_NAME, user.packageName);
            return usage.resolveActivity(context.getPackageManager()) == null ? null : usage;
        });
    }

    /**
     * Opens the app's details screen from bounds, with the options' animation.
     */
    public void animateFrom(Transition transition, Rect bounds, Bundle options) {
        this.context.getSystemService(LauncherApps.class).startAppDetailsActivity(this.component, this.user.userHandle, bounds, options);
    }
}
