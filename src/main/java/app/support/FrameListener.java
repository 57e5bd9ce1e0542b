package app.support;

/**
 * Applies the frame that an AnimatedDrawable moves to.
 */
public interface FrameListener {
    void onFrame(float frame);
}
