package app.support;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog being filled in, in its activity's context: its title, icon, message and buttons.
 */
public class ActivityHost {
    public final Context context;
    public CharSequence title;
    public int iconRes;
    public CharSequence message;
    public final List<DialogButton> buttons = new ArrayList<>();
    public CharSequence positiveButton;
    public CharSequence negativeButton;
    public boolean showsProgress;

    /**
     * The layout shown as the dialog's content and what binds its views, or 0 and null.
     */
    public int contentLayout;
    public Object contentBinder;

    public void setContent(int layoutRes, Object binder) {
        this.contentLayout = layoutRes;
        this.contentBinder = binder;
    }

    public ActivityHost(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Shows the title over the layout in a dialog, which listener fills in once it shows.
     */
    public void showDialog(int layoutRes, DialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(this.context).setTitle(this.title)
                .setView(LayoutInflater.from(this.context).inflate(layoutRes, null)).create();
        dialog.setOnShowListener(listener);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /**
     * The name the dialog is known by, or null.
     */
    public String tag;

    /**
     * What runs when the dialog closes; null: nothing.
     */
    public Object onDismiss;

    public void setOnDismiss(Object onDismiss) {
        this.onDismiss = onDismiss;
    }

    /**
     * The address the message links to, or null.
     */
    public String link;

    public void setMessageWithLink(CharSequence message, String link) {
        this.message = message;
        this.link = link;
    }

    /**
     * Adds a Cancel button; onClick null makes it only close the dialog.
     */
    public void addCancelButton(Object onClick) {
        this.buttons.add(new DialogButton(this.context.getText(android.R.string.cancel), onClick, null));
    }

    /**
     * What runs on the dialog's view once it is shown, or null.
     */
    public Object action;

    public void setAction(Object action) {
        this.action = action;
    }

    /**
     * How the dialog may be closed.
     */
    public final Options options = new Options();

    public static final class Options {
        /**
         * False: only the code closes the dialog, not the back key or a touch outside it.
         */
        public boolean cancelable = true;
    }

    /**
     * A button with its click action (null: it only closes the dialog) and its spacing.
     */
    public static final class DialogButton {
        public final CharSequence text;
        public final Object onClick;
        public final DialogSpacing spacing;

        public DialogButton(CharSequence text, Object onClick, DialogSpacing spacing) {
            this.text = text;
            this.onClick = onClick;
            this.spacing = spacing;
        }
    }
}
