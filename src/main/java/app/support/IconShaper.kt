package app.support

import android.content.Context
import android.graphics.drawable.Drawable

/** Turns drawables into icons through its [processors], in the [context] given. */
class IconShaper(@JvmField val context: Context, private val processors: List<Processor>) {
    fun interface Processor {
        fun process(context: Context, drawable: Drawable, options: IconOptions): Any?
    }

    fun processorAt(index: Int): Processor = processors[index]
}
