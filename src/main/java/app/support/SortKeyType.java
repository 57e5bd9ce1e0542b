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
 * An item of the launcher's lists, by the launcher activity of its app in a user's profile;
 * intentHolder gives the app's usage screen, or null when no app shows it. An item known only by
 * its name and detail has none of these.
 */
public class SortKeyType extends ComponentEntry {
    public final Context context;
    public final AppUser user;
    public final ComponentName component;
    public final CharSequence label;
    public final Lazy<Intent> intentHolder;

    public SortKeyType(String name, String detail) {
        super(name, detail);
        this.context = null;
        this.user = null;
        this.component = null;
        this.label = name;
        this.intentHolder = null;
    }

    public SortKeyType(Context context, AppUser user, ComponentName component, CharSequence label) {
        super(String.valueOf(label), component.flattenToString());
        this.context = context;
        this.user = user;
        this.component = component;
        this.label = label;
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
