/*
 * Draws an air quality gauge: a gradient arc bitmap stretched over the view, a round indicator
 * placed on a circle according to airQualityValue, and the value as text centered on the bottom
 * edge. The value is clamped to 0..500 and turned into an angle whose start and direction depend
 * on whether the locale is right-to-left. One Paint is shared by the indicator and the label, so
 * each drawing step sets the paint fields it needs before drawing.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.hypui.dpToPx
import co.cyranex.hypui.pxToDp

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class AirQualityGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Values are clamped before they are stored, e.g. 620 becomes 500 and -5 becomes 0, and then
     * the gauge is redrawn.
     */
    var airQualityValue: Int = 0
        set(value) {
            field = value.coerceIn(0, 500)
            invalidate()
        }
    /**
     * These three values are computed once, on first use, from the locale direction, so a later
     * locale change does not reach an existing view; left-to-right starts at 180 degrees and grows
     * with the value, while right-to-left starts at 0 and decreases.
     */
    private val bidirectionalStartAngle: Float by lazy {
        when (LocaleUtils.isCurrentLocaleRtl()) {
            true -> 0f
            false -> 180f
        }
    }
    private val bidirectionMultiplier: Int by lazy {
        when (LocaleUtils.isCurrentLocaleRtl()) {
            true -> -1
            false -> 1
        }
    }
    /**
     * Extra offset added to both indicator coordinates: 1.5 dp for left-to-right, none for
     * right-to-left.
     */
    private val bidirectionalIndicatorTransplationDP: Float by lazy {
        when (LocaleUtils.isCurrentLocaleRtl()) {
            true -> 0f
            false -> 1.5f
        }
    }

    private var progressTextColor = ResourcesCompat.getColor(
        resources,
        R.color.colorTextPrimary,
        null
    )
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Decoded on first draw and kept for the life of the view.
     */
    private val arcBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.aqi_gradient_arc)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc is drawn first so the indicator and the label land on top of it.
        drawAirQualityArc(canvas)
        drawAirQualityValue(canvas)
    }

    private fun drawAirQualityArc(canvas: Canvas) {
        // The source rectangle is null, so the whole bitmap is scaled to fill the measured bounds,
        // whatever their aspect ratio.
        Rect(
            0,
            0,
            measuredWidth,
            measuredHeight
        ).also {
            canvas.drawBitmap(arcBitmap, null, it, paint)
        }
    }

    private fun drawAirQualityValue(canvas: Canvas) {
        drawAirQualityValueIndicator(canvas)
        drawAirQualityValueLabel(canvas)
    }

    private fun drawAirQualityValueLabel(canvas: Canvas) {
        // Text size scales with the view height through HEIGHT_TO_FONT_RATIO.
        height.run { this / HEIGHT_TO_FONT_RATIO }.also { newTextSize ->
            preparePaintForLabels(newTextSize)
        }

        airQualityValue.toString().also { value ->
            val textWidth = paint.measureText(value)

            // The text is centered horizontally, and its baseline sits on the bottom edge of the
            // view.
            canvas.drawText(
                value,
                width / 2 - textWidth / 2,
                height.toFloat(),
                paint
            )
        }
    }

    private fun drawAirQualityValueIndicator(canvas: Canvas) {
        preparePaintForValueIndicator()

        // For left-to-right, values 0, 250 and 500 give 180, 270 and 360 degrees; right-to-left
        // gives 0, -90 and -180 for the same values.
        val angle = getAirQualityValueAngle()
        val maxSize = max(width, height)
        val halfSize = (maxSize / 2)

        // Places the indicator on a circle of radius halfSize around (halfSize, halfSize); because
        // the canvas y axis points down, 180 degrees is the left middle, 270 the top center and
        // 360 the right middle.
        val x = (cos(Math.toRadians(angle)) * halfSize + halfSize)
        val y = (sin(Math.toRadians(angle)) * halfSize + halfSize)

        canvas.drawCircle(
            (x + bidirectionalIndicatorTransplationDP.dpToPx).toFloat(),
            (y + bidirectionalIndicatorTransplationDP.dpToPx).toFloat(),
            getIndicatorRadiusSize(
                maxSize
            ),
            paint
        )
    }

    /**
     * Converts the size to dp, divides it by DIMENSION_TO_INDICATOR_RADIUS_RATIO, caps the result
     * at MAX_INDICATOR_RADIUS_DP and converts it back to pixels, so the indicator grows with the
     * view only up to that cap.
     */
    private fun getIndicatorRadiusSize(dimensionSize: Int): Float =
        min(dimensionSize.toFloat().pxToDp / DIMENSION_TO_INDICATOR_RADIUS_RATIO, MAX_INDICATOR_RADIUS_DP).dpToPx

    private fun preparePaintForValueIndicator() {
        // Style is not set here; it stays FILL, which is both the Paint default and the value
        // preparePaintForLabels sets.
        paint.run {
            color = progressTextColor
            textSize = 0f
            strokeCap = Paint.Cap.ROUND
            typeface = null
        }
    }

    private fun preparePaintForLabels(newTextSize: Float) {
        paint.run {
            style = android.graphics.Paint.Style.FILL
            color = progressTextColor
            strokeWidth = 0f
            textSize = newTextSize
            strokeCap = android.graphics.Paint.Cap.BUTT
            typeface = ResourcesCompat.getFont(context, R.font.font_regular)
        }
    }

    // Maps the 0..500 value range onto a 180 degree arc.
    private fun getAirQualityValueAngle(): Double =
        (bidirectionalStartAngle + (bidirectionMultiplier * airQualityValue) * 0.36f).toDouble()

}
