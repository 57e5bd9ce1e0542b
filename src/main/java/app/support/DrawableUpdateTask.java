/*
 * Runnable whose behaviour is chosen by kind. Kind 0 asks the owner's drawable callback to redraw
 * the owner. Any other kind, while holding the owner's semaphore, advances the owner's frame
 * source and reports the new index to its frame listener. When the owner's flags allow, it then
 * posts a kind-0 task to the main looper so the redraw happens on the main thread.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Semaphore;

public final class DrawableUpdateTask implements Runnable {
   public final AnimatedDrawable owner;
   public final int kind;

   public DrawableUpdateTask(AnimatedDrawable owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   public final void run() {
      switch (this.kind) {
         case 0: {
            AnimatedDrawable animatedDrawable = this.owner;
            Drawable.Callback callback = animatedDrawable.getCallback();
            // With no callback attached there is nothing to invalidate, so it returns quietly.
            if (callback != null) {
               callback.invalidateDrawable(animatedDrawable);
            }
            return;
         }
         default: {
            AnimatedDrawable animatedDrawable = this.owner;
            Semaphore semaphore = animatedDrawable.semaphore;
            FrameListener frameListener = animatedDrawable.listener;
            if (frameListener != null) {
               try {
                  semaphore.acquire();
               } catch (InterruptedException interrupted) {
                  // Interrupted before a permit was taken: nothing to release, and the interrupt
                  // stays set for the thread's owner.
                  Thread.currentThread().interrupt();
                  return;
               }
               try {
                  FrameSource frameSource = animatedDrawable.frameSource;
                  frameListener.onFrame(frameSource.nextFrameIndex());
                  if (AnimatedDrawable.FRAME_CALLBACK_ENABLED && animatedDrawable.mainThreadPosting) {
                     // The handler and the kind-0 task are created once and reused, so later
                     // frames post the same runnable.
                     if (animatedDrawable.mainHandler == null) {
                        animatedDrawable.mainHandler = new Handler(Looper.getMainLooper());
                        animatedDrawable.mainRunnable = new DrawableUpdateTask(animatedDrawable, 0);
                     }
                     animatedDrawable.mainHandler.post(animatedDrawable.mainRunnable);
                  }
               } finally {
                  // Released in finally so a throwing listener or frame source does not keep the
                  // permit.
                  semaphore.release();
               }

            }
            return;
         }
      }
   }
}
