package app.support;

import android.content.Context;

import java.io.File;

public final class ThemeServices {
    private static ThemeComponent component;

    private ThemeServices() {
    }

    /**
     * The app's themes, kept in its "themes" folder; made on first use.
     */
    public static synchronized Object from(Context context) {
        if (component == null) {
            component = new ThemeComponent(new File(context.getFilesDir(), "themes"));
        }
        return component;
    }
}
