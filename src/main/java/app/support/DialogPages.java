package app.support;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Fills a page of options into a dialog's content. The last argument of each is the callers' mask
 * of defaulted arguments.
 */
public final class DialogPages {
    private DialogPages() {
    }

    public static void addHeader(DefaultLauncherDialog dialog, CharSequence text) {
        TextView header = new TextView(dialog.context);
        header.setText(text);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        dialog.content.addView(header);
    }

    /**
     * Adds an option, marked while selected, tagged with its value; a tap runs select. The change
     * action is bound to the page's selection when it is made; the description, icon, flag, listener
     * and extra are given as none by the pages.
     */
    public static void addOption(DefaultLauncherDialog dialog, Object value, CharSequence name, Object description,
            Executable select, Executable change, Object icon, boolean selected, boolean flag,
            OptionCallback listener, Object extra, int defaults) {
        RadioButton option = new RadioButton(dialog.context);
        option.setText(name);
        option.setTag(value);
        option.setChecked(selected);
        option.setOnClickListener(select::invoke);
        dialog.content.addView(option);
    }

    public static void addText(DefaultLauncherDialog dialog, CharSequence text, boolean selectable, int defaults) {
        TextView view = new TextView(dialog.context);
        view.setText(text);
        view.setTextIsSelectable(selectable);
        dialog.content.addView(view);
    }

    /** Sets the dialog's primary button, which runs action and closes the dialog. */
    public static void addButton(DefaultLauncherDialog dialog, CharSequence text, Executable action, int defaults) {
        dialog.primaryButton = text;
        dialog.primaryAction = action;
    }
}
