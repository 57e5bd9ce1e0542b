/*
 * Adapts a platform WindowInsets, which the base class holds as insets, to the compat API. The
 * consume methods wrap the platform's consumed copies, and isConsumed asks the platform object
 * directly. setStableInsets replaces the cached stable insets, and passing null makes the next
 * getStableInsets read the platform values again.
 */
package app.support;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsCompatImpl extends WindowInsetsImplBase {

	/**
	 * Stays null until getStableInsets fills it or setStableInsets assigns it.
	 */
	public Insets stableInsets = null;

	public WindowInsetsCompatImpl(WindowInsetsCompat wrapper, WindowInsets insets) {
		super(wrapper, insets);
	}

	@Override
	public WindowInsetsCompat consumeSystemWindowInsets() {
		// The result is wrapped anew, with no view, instead of being this wrapper.
		return WindowInsetsCompat.toWindowInsetsCompat(insets.consumeSystemWindowInsets());
	}

	@Override
	public WindowInsetsCompat consumeStableInsets() {
		return WindowInsetsCompat.toWindowInsetsCompat(insets.consumeStableInsets());
	}

	// Reads the stable insets once and caches them.
	@Override
	public final Insets getStableInsets() {
		if (stableInsets == null) {
			stableInsets = Insets.of(
				insets.getStableInsetLeft(),
				insets.getStableInsetTop(),
				insets.getStableInsetRight(),
				insets.getStableInsetBottom());
		}
		return stableInsets;
	}

	@Override
	public boolean isConsumed() {
		return insets.isConsumed();
	}

	@Override
	public void setStableInsets(Insets stableInsets) {
		this.stableInsets = stableInsets;
	}
}
