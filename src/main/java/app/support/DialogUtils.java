/*
 * Static helpers that fill in dialog content by writing into the target object's fields: an
 * ActivityHost for message, icon, buttons and progress, or a DefaultLauncherDialog for body, items
 * and primary button. Each call stores one value, so later calls overwrite earlier ones, except
 * for buttons and items, which are added to lists.
 */
package app.support;

import android.graphics.drawable.Drawable;

/**
 * Fills in dialogs. The last argument of each is the callers' mask of defaulted arguments.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void setContent(ActivityHost host, CharSequence message, int defaults) {
        host.message = message;
    }

    public static void setIcon(ActivityHost host, int drawableRes, int defaults) {
        host.iconRes = drawableRes;
    }

    /**
     * Adds a button; onClick null makes it only close the dialog.
     */
    public static void showMessage(ActivityHost host, CharSequence text, Object onClick, boolean dismiss,
            boolean outlined, DialogSpacing spacing, int defaults) {
        // Each call appends one more button, so buttons keep the order of the calls, and the same
        // text given twice yields two buttons.
        host.buttons.add(new ActivityHost.DialogButton(text, onClick, spacing));
    }

    public static void setPositiveButton(ActivityHost host, CharSequence text, Object onClick, int defaults) {
        // Only the text is stored here, and a second call replaces the first text.
        host.positiveButton = text;
    }

    public static void setNegativeButton(ActivityHost host, CharSequence text, Object onClick, int defaults) {
        host.negativeButton = text;
    }

    /**
     * Shows a spinning progress indicator in the dialog.
     */
    public static void showProgress(ActivityHost host) {
        // Nothing in these helpers sets this flag back to false once a dialog shows progress.
        host.showsProgress = true;
    }

    public static void setBody(DefaultLauncherDialog dialog, CharSequence message, boolean selectable, int defaults) {
        dialog.message = message;
    }

    public static void addItem(DefaultLauncherDialog dialog, Object key, CharSequence title, CharSequence description,
            Drawable icon, Object onClick, boolean checked, int defaults) {
        // Items are appended in call order, so a repeated key adds a second row rather than
        // replacing the first.
        dialog.items.add(new DefaultLauncherDialog.DialogItem(key, title, description, icon));
    }

    public static void setPrimaryButton(DefaultLauncherDialog dialog, CharSequence text, Object onClick, int defaults) {
        dialog.primaryButton = text;
    }
}
