/*
 * Draws a list of lightning radius models into one bitmap as dashed concentric circles, each with
 * a dark rounded label box at its right edge. `create` sizes the bitmap from the largest radius
 * plus that circle's label width. It then draws every circle and then every label on the same
 * Canvas. One Paint is shared throughout, and each step resets its style, width, text size, color
 * and dash before drawing. A null or empty list yields null.
 */
package co.cyranex.hypmap.lightning

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import co.cyranex.core.color.changeOpacity
import co.cyranex.core.extensions.milesToMeters
import co.cyranex.hypmap.lightning.ui.LightningRadiusUIModel
import kotlin.math.roundToInt

private const val STROKE_WIDTH_MILES = 0.1
/**
 * Stroke width is used directly as a pixel size, and every dash, text and margin size below is a
 * multiple of it.
 */
internal val STROKE_WIDTH_METERS = STROKE_WIDTH_MILES.milesToMeters.toFloat() / 10
private val DASH_WIDTH = STROKE_WIDTH_METERS * 4
private val DASH_OFF_WIDTH = STROKE_WIDTH_METERS

internal val TEXT_SIZE = DASH_WIDTH
internal val TEXT_MARGIN = DASH_OFF_WIDTH
/**
 * The pattern reuses TEXT_SIZE and TEXT_MARGIN, so each dash is four stroke widths long with a
 * one-stroke-width gap.
 */
internal val dashPathEffect = DashPathEffect(floatArrayOf(TEXT_SIZE, TEXT_MARGIN), 0f)

object LightningPerimeterRenderer {
    internal fun create(
        context: Context,
        lightningRadiusUIModel: List<LightningRadiusUIModel>?
    ): Bitmap? {
        if (lightningRadiusUIModel == null) {
            return null
        }

        val paint = Paint()
        val boundRectInKilometers =
            calculateBoundRectInKilometers(paint, context, lightningRadiusUIModel)
                ?: return null

        System.gc()

        // A stroke width is added on each side so the outer circle's stroke, centered on its
        // radius, is not clipped.
        val bitmapWidth =
            (boundRectInKilometers.right - boundRectInKilometers.left + STROKE_WIDTH_METERS * 2).roundToInt()
        val bitmapHeight =
            (boundRectInKilometers.bottom - boundRectInKilometers.top + STROKE_WIDTH_METERS * 2).roundToInt()
        // Integer division truncates, so a width of 231 puts the center at 115.
        val canvasCenter = PointF(
            bitmapWidth.div(2).toFloat(),
            bitmapHeight.div(2).toFloat()
        )
        val bitmap = Bitmap.createBitmap(
            bitmapWidth,
            bitmapHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawCircles(
            paint,
            lightningRadiusUIModel,
            canvasCenter,
            canvas
        )

        drawLabels(paint, lightningRadiusUIModel, canvasCenter, canvas, context)

        System.gc()

        return bitmap
    }

    private fun calculateBoundRectInKilometers(
        paint: Paint,
        context: Context,
        lightningPerimeters: List<LightningRadiusUIModel>
    ): RectF? {
        // maxByOrNull returns null for an empty list, which makes `create` return null.
        val bigCircle = lightningPerimeters.maxByOrNull { it.radiusBitmap } ?: return null
        // Text size must be set before measureText, since the measured width depends on it.
        preparePaintForLabels(paint)
        val diameter = bigCircle.radiusBitmap.toFloat() * 2
        val textWidth = paint.measureText(bigCircle.getRadiusLabel(context))
        // Width is the diameter plus the label width; for radius 100 and label width 30 this gives
        // 230.
        return RectF(0f, 0f, diameter + textWidth, diameter)
    }

    private fun drawCircles(
        paint: Paint,
        lightningPerimeters: List<LightningRadiusUIModel>,
        canvasCenter: PointF,
        canvas: Canvas
    ) {
        // The paint arrives with the FILL style set by label preparation, so it is switched to
        // stroke here.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = STROKE_WIDTH_METERS
        paint.textSize = 0f
        paint.color = Color.BLACK
        paint.pathEffect = null

        lightningPerimeters.forEach { perimeter ->
            val radius = perimeter.radiusBitmap.toFloat()

            val canvasPointCenter = PointF(canvasCenter.x, canvasCenter.y)
            val circleRect = RectF(
                canvasPointCenter.x - radius,
                canvasPointCenter.y - radius,
                canvasPointCenter.x + radius,
                canvasPointCenter.y + radius
            )

            paint.color = perimeter.color
            // The dash effect is set per circle after the reset above cleared it.
            paint.pathEffect = dashPathEffect

            canvas.save()
            canvas.drawOval(circleRect, paint)
            canvas.restore()
        }

        System.gc()
    }

    private fun drawLabels(
        paint: Paint,
        lightningPerimeters: List<LightningRadiusUIModel>,
        canvasCenter: PointF,
        canvas: Canvas,
        context: Context
    ) {
        preparePaintForLabels(paint)
        val cornerRadius = TEXT_SIZE / 3
        lightningPerimeters.forEach { perimeter ->
            val radius = perimeter.radiusBitmap.toFloat()
            val label = perimeter.getRadiusLabel(context)
            val labelWidth = paint.measureText(label)

            // Centers the label horizontally on the circle's rightmost point and vertically on the
            // center line. For center x 115, radius 100 and label width 30, x is 200.
            val xCoordinate = canvasCenter.x + radius - labelWidth / 2
            val yCoordinate = canvasCenter.y - TEXT_SIZE / 2

            paint.color = Color.BLACK.changeOpacity(0.75f)
            // The box extends TEXT_MARGIN beyond the text on every side.
            canvas.drawRoundRect(
                xCoordinate - TEXT_MARGIN,
                yCoordinate - TEXT_MARGIN,
                xCoordinate + labelWidth + TEXT_MARGIN,
                yCoordinate + TEXT_SIZE + TEXT_MARGIN,
                cornerRadius,
                cornerRadius,
                paint
            )

            paint.color = Color.WHITE
            // drawText takes the baseline, so adding TEXT_SIZE places the text inside the box.
            canvas.drawText(label, xCoordinate, yCoordinate + TEXT_SIZE, paint)
        }

        System.gc()
    }

    // FILL with no path effect keeps the label boxes and text solid rather than dashed.
    private fun preparePaintForLabels(paint: Paint) {
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        paint.textSize = TEXT_SIZE
        paint.color = Color.BLACK
        paint.pathEffect = null
    }
}
