package app.support;

import android.os.Binder;

public abstract class AbstractBinderStub extends Binder implements BinderInterface {
	/**
	 * Zero, so no flag bits are set.
	 */
	public static final int DEFAULT_FLAGS = 0;
}
