package app.support

import android.content.Context
import android.view.View

/**
 * A view laid out for [count] items: its padding [sink] limits, context, the [view] and the
 * [target] whose height takes the top padding.
 */
class AnimationSpec(
    @JvmField val sink: Limits,
    @JvmField val context: Context,
    @JvmField val view: View,
    @JvmField val count: Int,
    @JvmField val target: View,
) {
    /** The smallest item count ([min]) and the sizes of the first and second blocks ([max], a SpecPair). */
    class Limits(@JvmField val min: IntValue, @JvmField val max: Any)
}
