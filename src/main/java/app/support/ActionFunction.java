/*
 * Bundles several small three-argument callbacks into one class, choosing the behaviour by the
 * variant number given at construction. invoke casts the first two arguments, builds a fresh
 * instance with arity 3, the same variant and the supplied Continuation, then runs its
 * invokeSuspend at once with the unit value instead of suspending. Variants 0 to 2 end with
 * UnitValue; any other variant returns what invokeSuspend produced, a transparent ColorDrawable.
 */
package app.support;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import kotlin.coroutines.Continuation;

public final class ActionFunction extends ActionBase implements ArgFunction {
    /**
     * Picks the branch in both invoke and invokeSuspend; 0, 1 and 2 have their own cases and every
     * other value takes the default branch.
     */
    public final int variant;

    public ActionFunction(int arity, int variant, Continuation continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override // app.support.ArgFunction
    public final Object invoke(Object titleView, Object arg2, Object continuation) {
        // A new instance is built on each call rather than reusing this one, and it copies the
        // variant so its invokeSuspend takes the matching branch.
        switch (this.variant) {
            case 0: {
                // These casts throw ClassCastException when a caller passes another type, even
                // though the values are only checked here.
                TitleSuspendResult titleResult = (TitleSuspendResult) titleView;
                View view = (View) arg2;
                Continuation callback = (Continuation) continuation;
                ActionFunction action = new ActionFunction(3, 0, callback);
                UnitValue value = UnitValue.INSTANCE;
                action.invokeSuspend(value);
                return value;
            }
            case 1: {
                TitleSuspendResult titleResult = (TitleSuspendResult) titleView;
                View view = (View) arg2;
                Continuation callback = (Continuation) continuation;
                ActionFunction action = new ActionFunction(3, 1, callback);
                UnitValue value = UnitValue.INSTANCE;
                action.invokeSuspend(value);
                return value;
            }
            case 2: {
                TitleSuspendResult titleResult = (TitleSuspendResult) titleView;
                View view = (View) arg2;
                Continuation callback = (Continuation) continuation;
                ActionFunction action = new ActionFunction(3, 2, callback);
                UnitValue value = UnitValue.INSTANCE;
                action.invokeSuspend(value);
                return value;
            }
            // The default branch expects a PanelState and a Context, and returns the invokeSuspend
            // result rather than UnitValue.
            default: {
                PanelState state = (PanelState) titleView;
                Context context = (Context) arg2;
                ActionFunction action = new ActionFunction(3, 3, (Continuation) continuation);
                return action.invokeSuspend(UnitValue.INSTANCE);
            }
        }
    }

    @Override // app.support.ActionBase
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // ResultUtils.throwOnFailure runs on the incoming value before any branch returns
                // its result.
                ResultUtils.throwOnFailure(obj);
                return UnitValue.INSTANCE;
            case 1:
                ResultUtils.throwOnFailure(obj);
                return UnitValue.INSTANCE;
            case 2:
                ResultUtils.throwOnFailure(obj);
                return UnitValue.INSTANCE;
            default:
                ResultUtils.throwOnFailure(obj);
                // Colour 0 is ARGB 0x00000000, so the drawable is fully transparent.
                return new ColorDrawable(0);
        }
    }
}
