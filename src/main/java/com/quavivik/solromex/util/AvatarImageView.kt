/*
 * An image view that, when no drawable is set, draws a filled accent-colored circle with up to two
 * uppercase white initials centered in it. setInitials stores the letters and invalidates, and
 * onDraw renders them.
 */
package com.quavivik.solromex.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quavivik.solromex.R

class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val circlePaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.colorAccent)
    }

    private var initials: String = ""

    fun setInitials(text: String) {
        // Takes the first letter of each space-separated word, uppercases it, and keeps two; "ann
        // lee smith" gives "AL", and empty parts from doubled spaces add nothing.
        initials = text
            .split(" ")
            .joinToString("") { it.take(1).uppercase() }
            .take(2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A set drawable always wins, and blank initials draw nothing over it.
        if (drawable == null && initials.isNotBlank()) {
            val cx = width / 2f
            val cy = height / 2f
            val radius = width / 2f

            // Background circle
            canvas.drawCircle(cx, cy, radius, circlePaint)

            // Text paint
            val textPaint = Paint().apply {
                isAntiAlias = true
                color = Color.WHITE
            }

            // Grow the text size until the initials span 40% of the view width
            val measurePaint = Paint()
            var textSize = 0f
            // Grows the size in 1 px steps until the width reaches 0.8 × radius, which is 40 px
            // for a 100 px wide view; both paints use the default typeface, so the measured width
            // matches what is drawn.
            do {
                textSize += 1f
                measurePaint.textSize = textSize
            } while (measurePaint.measureText(initials) < radius * 0.8f)
            textPaint.textSize = textSize

            // Centered text
            textPaint.textAlign = Paint.Align.CENTER
            // Ascent is negative and descent positive, so shifting by half their sum puts the
            // middle of the glyph box at cy.
            val textY = cy - (textPaint.descent() + textPaint.ascent()) / 2

            canvas.drawText(initials, cx, textY, textPaint)
        }
    }
}
