package app.support

/** The size and place that a view is laid out at. */
class LayoutBounds(@JvmField val width: Int, @JvmField val top: Int, @JvmField val height: Int, @JvmField val translationY: Float)
