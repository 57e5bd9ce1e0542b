package app.support;

import android.view.View;

/**
 * A sheet of choices, opened by its handler.
 */
public final class SelectionSheet {
    public final View.OnClickListener handler;

    public SelectionSheet(View.OnClickListener handler) {
        this.handler = handler;
    }
}
