package app.support;

/**
 * Where a gradient edge fades: in over [0, fadeInEnd], out over [fadeOutStart, fadeOutEnd].
 */
public final class GradientStop {
    public final float fadeInEnd;
    public final float fadeOutStart;
    public final float fadeOutEnd;

    public GradientStop(float fadeInEnd, float fadeOutStart, float fadeOutEnd) {
        this.fadeInEnd = fadeInEnd;
        this.fadeOutStart = fadeOutStart;
        this.fadeOutEnd = fadeOutEnd;
    }
}
