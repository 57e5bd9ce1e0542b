/*
 * Holds a position, length and kind, and also acts as a colour style. With the host constructor,
 * position holds an overlay colour and length a fallback base colour. resolveColors composites
 * that overlay over the theme accent, or over the fallback, and uses the result for all three
 * colour slots.
 */
package app.support

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import dralalio.launcher.R

class TextRange : ColorStyle {
    var position: Int = 0
    var length: Int = 0
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(start: Int, size: Int, kind: Int) {
        this.kind = kind
        position = start
        length = size
    }

    constructor(host: LauncherHost) {
        kind = 1
        // Translucent white overlay colour
        position = 1426063359
        length = ContextCompat.getColor(host.context, R.color.grey_600)
    }

    companion object {
        val EMPTY = TextRange(0, 0, 0)
    }

    /**
     * Only six exact lengths map to codes; every other length, including 0, gives 0.
     */
    fun mapLengthToCode(): Int = when (length) {
        2 -> 10
        5 -> 11
        22 -> 1073741824
        23 -> 15
        29 -> 12
        42 -> 16
        else -> 0
    }

    /**
     * Only kind 0 prints its fields; other kinds use the inherited form.
     */
    override fun toString(): String = when (kind) {
        0 -> MessageFormatter.buildWithSuffix(StringBuilder().append(TextRange::class.java.simpleName).append("[position = ").append(position).append(", length = "), length, "]")
        else -> super.toString()
    }

    override suspend fun resolveColors(m: ThemeColorSource): ColorSet {
        // A null accent falls back to the colour stored in length.
        val base = m.accentColor() ?: length
        // position is the foreground, so a translucent overlay lets the base colour show through.
        val blended = ColorUtils.compositeColors(position, base)
        return ColorSet(blended, blended, blended)
    }

    /**
     * This overwrites position with the view's left edge and length with its top edge, relative to
     * the view's parent.
     */
    fun captureBounds(holder: ItemHolder) {
        holder.view.run {
            position = left
            length = top
            right
            bottom
        }
    }
}
