package app.support;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Semaphore;

/**
 * A drawable whose frames are advanced off the main thread by DrawableUpdateTask: the frame source
 * gives the next frame, the listener applies it, and the semaphore keeps a frame from being
 * applied while one is drawn.
 */
public abstract class AnimatedDrawable extends Drawable {
    /**
     * Up to Android 7.1 a drawable invalidated from another thread is not redrawn, so the
     * invalidation is posted to the main thread.
     */
    public static final boolean FRAME_CALLBACK_ENABLED = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;

    public final Semaphore semaphore = new Semaphore(1);
    public FrameListener listener;
    public FrameSource frameSource;
    /**
     * Set while a frame applied off the main thread still has to be redrawn.
     */
    public boolean mainThreadPosting;
    public Handler mainHandler;
    public Runnable mainRunnable;
}
