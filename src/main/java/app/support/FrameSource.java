package app.support;

/**
 * Tells which frame an AnimatedDrawable shows next.
 */
public interface FrameSource {
    float nextFrameIndex();
}
