package app.support

/** The colours of a label over an image: its text, its shadow and the ripple of its card. */
class LabelColors(@JvmField val textColor: Int, @JvmField val shadowColor: Int, @JvmField val rippleColor: Int)
