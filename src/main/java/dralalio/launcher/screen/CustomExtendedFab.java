package dralalio.launcher.screen;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * A view of the home screen layout, bound by HomeActivity.
 */
public final class CustomExtendedFab extends ExtendedFloatingActionButton {
    public CustomExtendedFab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
