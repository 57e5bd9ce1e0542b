package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title, a message, an icon, a list of items and a primary and a negative button,
 * as the set-as-default-launcher and survey dialogs are filled in. A page of options (DialogPages)
 * fills its content instead; it is shown with the title while titleShown, with a back button while
 * backShown, which runs backAction, and closes only through its buttons while not cancelable.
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
    public Executable primaryAction;
    public boolean cancelable = true;
    public boolean backShown;
    public boolean titleShown;
    public Executable backAction;
    /** What keeps the page's marks in step with the preferences while it is shown. */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    public final LinearLayout content;

    public DefaultLauncherDialog(Context context) {
        this.context = context;
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
    }

    public void setBackAction(Executable backAction) {
        this.backAction = backAction;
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
