package app.support

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws [drawable] in place of the text it covers, [scale] times the text size high (its width
 * keeps the drawable's proportions), centred on the text. With [tintWithText] (an icon not tinted
 * beforehand) it takes the colour the text is drawn in.
 */
class IconSpan(val drawable: Drawable, val scale: Float, val tintWithText: Boolean) : ReplacementSpan() {
    private fun fitTo(paint: Paint) {
        val height = (paint.textSize * scale).toInt()
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        drawable.setBounds(0, 0, if (w > 0 && h > 0) height * w / h else height, height)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fitTo(paint)
        return drawable.bounds.width()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        fitTo(paint)
        if (tintWithText) drawable.setTint(paint.color)
        val metrics = paint.fontMetricsInt
        val centre = y + (metrics.ascent + metrics.descent) / 2
        canvas.save()
        canvas.translate(x, (centre - drawable.bounds.height() / 2).toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
