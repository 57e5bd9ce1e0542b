package app.support

import android.content.Context

/** The sizes of two blocks of the home screen. */
class SpecPair(@JvmField val first: Block, @JvmField val second: Block) {
    class Block(@JvmField val height: Int, @JvmField val value: Int)

    companion object {
        /** The top padding that centres a block of [blockHeight] in [height]. */
        @JvmStatic
        fun topPadding(context: Context, height: Int, blockHeight: Int): Int = (height - blockHeight) / 2
    }
}
