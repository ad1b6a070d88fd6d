/*
 * Span that sets one typeface on the paint both when text is measured and when it is drawn, so
 * layout and rendering use the same font.
 */
package co.cyranex.cyranex.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(
    private val typeface: Typeface? = null,
) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface)
    }

    /**
     * A null typeface clears the paint's font back to the default.
     */
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface?) {
        paint.setTypeface(tf)
    }
}
