// Stand-in for the TextDrawable library, which no registry here serves: a rounded rectangle of one colour with a
// text drawn in its middle, built through the builder calls the app makes.
package com.amulyakhare.textdrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class TextDrawable private constructor(
    private val text: String,
    color: Int,
    private val radius: Float,
    private val width: Int,
    private val height: Int,
    typeface: Typeface,
    fontSize: Int,
) : Drawable() {
    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        this.typeface = typeface
        textAlign = Paint.Align.CENTER
        if (fontSize > 0) textSize = fontSize.toFloat()
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        canvas.drawRoundRect(RectF(r), radius, radius, shapePaint)
        // Without a set font size, the size is worked out from the first bounds drawn and then
        // kept for every later draw, even when width or height were set; the library works it out
        // again on each draw, from the set width and height where they are given and from the
        // bounds otherwise.
        if (textPaint.textSize <= 0f) textPaint.textSize = minOf(r.width(), r.height()) / 2f
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    class Builder internal constructor() {
        private var typeface: Typeface = Typeface.DEFAULT
        private var fontSize = -1
        private var upperCase = false
        private var width = -1
        private var height = -1

        fun beginConfig(): Builder = this
        fun endConfig(): Builder = this
        fun useFont(font: Typeface): Builder = apply { typeface = font }
        fun fontSize(size: Int): Builder = apply { fontSize = size }
        fun toUpperCase(): Builder = apply { upperCase = true }
        fun width(width: Int): Builder = apply { this.width = width }
        fun height(height: Int): Builder = apply { this.height = height }

        fun buildRoundRect(text: String, color: Int, radius: Int): TextDrawable =
            TextDrawable(if (upperCase) text.uppercase() else text, color, radius.toFloat(), width, height, typeface, fontSize)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
