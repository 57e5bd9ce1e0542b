package app.support;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class FrameUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    public static final int[] eglConfigAttribs = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};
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
        // Frames can be signalled on any thread. Posting moves updateTexImage to the handler's
        // thread, which must hold the GL context.
        this.handler.post(this);
    }

    public final void run() {
        SurfaceTexture texture = this.surfaceTexture;
        // With no texture set, frame signals are ignored.
        if (texture != null) {
            try {
                // A failed update skips that frame instead of ending the handler's thread.
                texture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }
}
