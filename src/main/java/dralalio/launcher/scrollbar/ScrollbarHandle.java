package dralalio.launcher.scrollbar;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * A view of the home screen layout, bound by HomeActivity.
 */
public final class ScrollbarHandle extends View {
    public ScrollbarHandle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
