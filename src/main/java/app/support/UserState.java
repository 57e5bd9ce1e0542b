package app.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * What the launcher knows of its user's setup: the icon factory that icons are made with, and the
 * manager that its launcher activities are asked through.
 */
public final class UserState {
    public final ComponentProvider iconProvider;
    public final ResultCallbackHolder manager;

    public UserState(ComponentProvider iconProvider) {
        this.iconProvider = iconProvider;
        this.manager = null;
    }

    public UserState(ResultCallbackHolder manager) {
        this.iconProvider = null;
        this.manager = manager;
    }

    /**
     * The drawable rendered as a launcher icon, as a bitmap.
     */
    public Bitmap toBitmap(Drawable drawable) {
        return (Bitmap) TaskContinuation.run(null, new TaskContinuation(this, drawable, null, 29));
    }
}
