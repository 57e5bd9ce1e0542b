/*
 * Saves the suspended state of ThemesActivity.runWithSpec and, on resume, re-enters that method
 * with this frame.
 */
package app.support;

import dralalio.launcher.themes.ThemesActivity;

import kotlin.coroutines.Continuation;

public final class ThemesContinuation extends SuspendFrame {
   public AnimationSpec callback;

   public int label;
   public Object result;
   public final ThemesActivity activity;

   public ThemesContinuation(ThemesActivity activity, Continuation continuation) {
      super(continuation);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags label as a resumption so that the method reuses this frame.
      this.label |= Integer.MIN_VALUE;
      return this.activity.runWithSpec(null, this);
   }
}
