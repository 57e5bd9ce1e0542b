/*
 * Abstract base combining Android's Binder with IInterface, declaring only a zero DEFAULT_FLAGS
 * constant.
 */
package app.support;

import android.os.Binder;
import android.os.IInterface;

public abstract class AbstractBinderStub extends Binder implements IInterface {
	public static final int DEFAULT_FLAGS = 0;
}
