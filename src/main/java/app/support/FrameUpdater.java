/*
 * Advances a SurfaceTexture to its newest frame on the thread behind the given Handler.
 * Frame-available callbacks only post this Runnable, and run then calls updateTexImage, which must
 * happen on the thread whose GL context owns the texture.
 */
package app.support;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class FrameUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    public static final int[] eglConfigAttribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_DEPTH_SIZE, 0, EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
            EGL14.EGL_NONE};
    public final Handler handler;
    public SurfaceTexture surfaceTexture;
    public final int[] textureIdHolder = new int[1];
    public EGLDisplay eglDisplay = null;
    public EGLContext eglContext = null;
    public EGLSurface eglSurface = null;

    public FrameUpdater(Handler handler) {
        this.handler = handler;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture texture) {
        // The callback may arrive on any thread, so the update is deferred to the handler's
        // thread.
        this.handler.post(this);
    }

    public final void run() {
        // Reading the field once keeps the null check and the call on the same texture; frames are
        // ignored while it is null.
        SurfaceTexture texture = this.surfaceTexture;
        if (texture != null) {
            // Exceptions from updateTexImage are swallowed, so a failed update only skips that
            // frame.
            try {
                texture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }
}
