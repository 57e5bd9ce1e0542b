package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog builder whose settings are set through {@link #params}; it also holds a
 * string-joining helper.
 */
public final class DialogBuilder {
    /** What the dialog will show; {@code context} is the dialog-themed context to inflate with. */
    public static final class Params {
        public ContextWrapper context;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener onClickListener;
        public View customTitleView;
        public Drawable icon;
        public CharSequence title;
        public DialogInterface.OnKeyListener onKeyListener;
    }

    public final Params params = new Params();
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
        this.params.context = (ContextWrapper) this.builder.getContext();
    }

    /** A list dialog of the params' adapter, titled by the custom title view or else icon and title. */
    public AlertDialog create() {
        return this.builder.setCustomTitle(this.params.customTitleView).setIcon(this.params.icon).setTitle(this.params.title)
                .setAdapter(this.params.adapter, this.params.onClickListener).setOnKeyListener(this.params.onKeyListener).create();
    }

    /**
     * The prefix, the first number, the separator and the second number, in that order.
     */
    public static String concat(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
