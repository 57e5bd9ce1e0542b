package app.support;

/**
 * Stand-in for the vector path renderer that a TintedDrawableState keeps: the renderer is not
 * rebuilt, and nothing here draws paths.
 */
public final class GradientState {
}
