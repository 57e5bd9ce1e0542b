package dralalio.launcher.theming;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * A view of the home screen layout, bound by HomeActivity.
 */
public final class BackgroundTintView extends View {
    public BackgroundTintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
