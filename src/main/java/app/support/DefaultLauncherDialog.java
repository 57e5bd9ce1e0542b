package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title, a message, an icon, a list of items and a primary and a negative button,
 * as the set-as-default-launcher and survey dialogs are filled in.
 */
public class DefaultLauncherDialog {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public int iconRes;
    public boolean flag;
    public final List<DialogItem> items = new ArrayList<>();
    public CharSequence primaryButton;
    public CharSequence negativeButton;

    public DefaultLauncherDialog(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title, Object onClick) {
        this.title = title;
    }

    public void setMessage(CharSequence message, Object onClick) {
        this.message = message;
    }

    public Drawable loadIcon(int drawableRes) {
        return this.context.getDrawable(drawableRes);
    }

    public void setNegativeButton(CharSequence text, Object onClick) {
        this.negativeButton = text;
    }

    /**
     * An item of the list: a title and a description beside an icon.
     */
    public static final class DialogItem {
        public final Object key;
        public final CharSequence title;
        public final CharSequence description;
        public final Drawable icon;

        public DialogItem(Object key, CharSequence title, CharSequence description, Drawable icon) {
            this.key = key;
            this.title = title;
            this.description = description;
            this.icon = icon;
        }
    }
}
