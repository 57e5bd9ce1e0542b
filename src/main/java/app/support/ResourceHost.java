package app.support;

import android.content.Context;

/**
 * What the package resource cache loads with: the launcher's context and its theme settings.
 */
public class ResourceHost {
    public final Context context;
    public final ThemeSettings settings;

    public ResourceHost(Context context, ThemeSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
