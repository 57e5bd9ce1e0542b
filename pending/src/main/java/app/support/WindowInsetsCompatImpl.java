package app.support;

import android.view.WindowInsets;

/**
 * Stable insets are read from the platform object at most once, unless setStableInsets replaces
 * the cached value; passing null makes the next read fetch them again.
 */
public class WindowInsetsCompatImpl extends WindowInsetsImplBase {

	public InsetValues stableInsets = null;

	public WindowInsetsCompatImpl(WindowInsetsWrapper wrapper, WindowInsets insets) {
		super(wrapper, insets);
	}

	@Override
	public WindowInsetsWrapper consumeSystemWindowInsets() {
		// The result is wrapped with a null first argument instead of this wrapper.
		return WindowInsetsWrapper.wrap(null, insets.consumeSystemWindowInsets());
	}

	@Override
	public WindowInsetsWrapper consumeStableInsets() {
		return WindowInsetsWrapper.wrap(null, insets.consumeStableInsets());
	}

	// Reads the stable insets once and caches them.
	@Override
	public final InsetValues getStableInsets() {
		if (stableInsets == null) {
			stableInsets = InsetValues.of(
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
	public void setStableInsets(InsetValues stableInsets) {
		// This overrides the cached value, so getStableInsets returns it without reading the
		// platform insets.
		this.stableInsets = stableInsets;
	}
}
