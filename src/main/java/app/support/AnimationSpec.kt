package app.support

import android.content.Context
import android.view.View

/**
 * An animation of a screen: the [view] that it moves. Laid out for [count] items, it also has its
 * padding [sink] limits, context and the [target] whose height takes the top padding.
 */
class AnimationSpec(@JvmField val view: View) {
    lateinit var sink: Limits
    lateinit var context: Context
    lateinit var target: View

    @JvmField
    var count = 0

    /** The smallest item count ([min]) and the sizes of the first and second blocks ([max], a SpecPair). */
    class Limits(@JvmField val min: IntValue, @JvmField val max: Any)
}
