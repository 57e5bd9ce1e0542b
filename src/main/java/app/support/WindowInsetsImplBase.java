package app.support;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * The platform insets behind a WindowInsetsCompat, and the host that wraps them. These answers
 * fit insets that offer nothing: not consumed, consuming gives the host back, and every side is 0.
 * Subclasses read the platform insets for the releases that have them.
 */
public class WindowInsetsImplBase {
    public final WindowInsetsCompat host;
    public final WindowInsets insets;

    public WindowInsetsImplBase(WindowInsetsCompat host, WindowInsets insets) {
        this.host = host;
        this.insets = insets;
    }

    public boolean isConsumed() {
        return false;
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return host;
    }

    public WindowInsetsCompat consumeStableInsets() {
        return host;
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    public void setStableInsets(Insets stableInsets) {
    }

    /**
     * The insets of the currently visible bars of the types in the mask (InsetTypes bits).
     */
    public Insets getInsets(int typeMask) {
        return Insets.NONE;
    }

    /**
     * The insets of the bars of the types in the mask, hidden ones too.
     */
    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.NONE;
    }

    /**
     * Called with the root view the insets were dispatched to.
     */
    public void onAttachedView(View view) {
    }
}
