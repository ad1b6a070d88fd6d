/*
 * Draws a lightning cluster's forecast as a bitmap. It builds ellipse view models for the present
 * and for 15, 30 and 45 minutes ahead, and sizes the bitmap from their points. It then draws the
 * ellipses, two connecting lines between the present and 45-minute ellipses, and "15m"/"30m" tags
 * on the 15- and 30-minute ellipses. The steps share one Paint, and each step resets style,
 * stroke, text size, color and path effect before drawing. Positions come from the view models as
 * offsets from the bitmap centre, with one unit drawn as one pixel.
 */
package co.cyranex.hypmap.lightning

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import co.cyranex.api.mobileFrontend.lightningCluster.LightningClusterItem
import co.cyranex.hypmap.R
import co.cyranex.hypmap.lightning.domain.ClusterEllipseViewModel
import co.cyranex.hypmap.lightning.domain.Tangent
import co.cyranex.hypmap.lightning.utils.ConvexHull

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Holds no state of its own; each `create` call builds a fresh Bitmap, Canvas and Paint.
 */
object LightningClusterBitmapRenderer
{
    // Null comes only from `calculateBoundRectInMeters` via `createBitmap`.
    internal fun create(context: Context, lightningClusterItem: LightningClusterItem): Bitmap?
    {
        return createBitmap(context, createClusterEllipseViewModels(lightningClusterItem))
    }

    // Array order is significant: index 0 is the present ellipse and index 3 the 45-minute one.
    // `createTangents` reads indices 0 and 3 and `drawLabels` reads 1 and 2, so reordering or
    // resizing this array changes what those steps connect.
    private fun createClusterEllipseViewModels(lightningClusterItem: LightningClusterItem): Array<ClusterEllipseViewModel>
    {
        return arrayOf(
            createClusterEllipseViewModelForTime(lightningClusterItem, 0.0),
            createClusterEllipseViewModelForTime(lightningClusterItem, 15.0),
            createClusterEllipseViewModelForTime(lightningClusterItem, 30.0),
            createClusterEllipseViewModelForTime(lightningClusterItem, 45.0)
        )
    }

    // Builds a box centred on the origin rather than a tight box, because drawing places the
    // origin at the bitmap centre. Width is twice the largest |x| and height twice the largest
    // |y|. For example, x values from -30 to 50 give a width of 2 × 50 = 100, and y values from
    // -10 to 25 give a height of 50.
    private fun calculateBoundRectInMeters(clusterEllipseViewModels: Array<ClusterEllipseViewModel>?): RectF?
    {
        var maxX: Float? = null
        var minX: Float? = null
        var maxY: Float? = null
        var minY: Float? = null
        if (clusterEllipseViewModels.isNullOrEmpty())
        {
            return null
        }
        for (clusterEllipseViewModel in clusterEllipseViewModels)
        {
            for (point in clusterEllipseViewModel.ellipsePoints)
            {
                val x = point.x
                val y = point.y
                if (minX == null || minX > x)
                {
                    minX = x
                }
                if (minY == null || minY > y)
                {
                    minY = y
                }
                val tX = point.x
                val tY = point.y
                if (maxX == null || maxX < tX)
                {
                    maxX = tX
                }
                if (maxY == null || maxY < tY)
                {
                    maxY = tY
                }
            }
        }
        // Only the magnitudes matter here, so a cluster lying entirely on one side of the origin
        // still gets room on both sides.
        val boundWidth = 2f * max(abs(maxX!!), abs(minX!!))
        val boundHeight = 2f * max(abs(maxY!!), abs(minY!!))
        return RectF(0f, 0f, boundWidth, boundHeight)
    }

    // Connecting lines between the present ellipse and the 45-minute ellipse, drawn without
    // labels.
    private fun createTangents(clusterEllipseViewModels: Array<ClusterEllipseViewModel>): List<Tangent>
    {
        return getTangentsForEllipses(
            clusterEllipseViewModels[0].ellipsePoints,
            clusterEllipseViewModels[3].ellipsePoints
        )
    }

    // Merges both point lists, takes their convex hull and walks consecutive hull points. An edge
    // whose two ends come from different ellipses bridges the gap between them and becomes a
    // Tangent. Membership is tested with `contains`, which compares PointF by value, and a point
    // found in both lists counts as first. Each end gets the label of the ellipse it came from.
    private fun getTangentsForEllipses(
        firstEllipsePoints: List<PointF>,
        secondEllipsePoints: List<PointF>,
        firstLabel: String? = null,
        secondLabel: String? = null
    ): List<Tangent>
    {
        val tangents = mutableListOf<Tangent>()
        val pointsList = arrayListOf<PointF>()
        pointsList.addAll(firstEllipsePoints)
        pointsList.addAll(secondEllipsePoints)
        val hullResult = ConvexHull.create(pointsList)
        hullResult?.let { hull ->
            for (index in (1..hull.lastIndex))
            {
                val endPoint = hull[index]
                val endPointPartOfFirstEllipse = firstEllipsePoints.contains(endPoint)
                val startPoint = hull[index - 1]
                val startPointPartOfFirstEllipse = firstEllipsePoints.contains(startPoint)
                if (endPointPartOfFirstEllipse != startPointPartOfFirstEllipse)
                {
                    val endPointLabel = if (endPointPartOfFirstEllipse) firstLabel else secondLabel
                    val startPointLabel = if (startPointPartOfFirstEllipse) firstLabel else secondLabel
                    val tangent = Tangent(endPoint, startPoint, endPointLabel, startPointLabel)
                    tangents.add(tangent)
                }
            }
        }
        // Only a pair of hull edges crossing between the two ellipses is usable
        if (tangents.size != 2)
        {
            // A null hull, or any count other than two, yields an empty list, so nothing is drawn
            // or labelled for that pair.
            tangents.clear()
        }
        return tangents
    }

    // Size grows by compounding once per minute: with `growthRate` 0.01 and 15 minutes, both axes
    // scale by 1.01^15 ≈ 1.161. Bearings are copied unchanged, and every ellipse except the
    // present one (time 0.0) is dashed.
    private fun createClusterEllipseViewModelForTime(
        lightningClusterItem: LightningClusterItem,
        timeInMinutes: Double
    ): ClusterEllipseViewModel
    {
        val majorInMeters =
            lightningClusterItem.ellipse.major * (1 + lightningClusterItem.growthRate).pow(timeInMinutes)
        val minorInMeters =
            lightningClusterItem.ellipse.minor * (1 + lightningClusterItem.growthRate).pow(timeInMinutes)
        val distanceInMeters =
            getDistanceInMetersForTime(lightningClusterItem.motionVector.speed, timeInMinutes)
        val ellipseBearing = lightningClusterItem.ellipse.bearing
        val motionBearing = lightningClusterItem.motionVector.bearing
        val color = getColorByTime(timeInMinutes)
        return ClusterEllipseViewModel(
            majorInMeters,
            minorInMeters,
            distanceInMeters,
            motionBearing,
            ellipseBearing,
            color,
            timeInMinutes != 0.0
        )
    }

    // Matches exact Double values, which holds because only the four literal times are passed. A
    // time of 45 or any other value maps to `R.color.transparent`.
    @ColorRes
    private fun getColorByTime(timeInMinutes: Double): Int = when (timeInMinutes)
    {
        0.0 -> R.color.black
        15.0 -> R.color.gray
        30.0 -> R.color.silver_chalice
        45.0 -> R.color.transparent
        else -> R.color.transparent
    }

    // Multiplying by 5/18 converts km/h to m/s, and multiplying by time × 60 gives seconds. For
    // example, a speed of 36 becomes 10 m/s, times 900 s for 15 minutes is 9000, and dividing by
    // 100 gives 90.
    private fun getDistanceInMetersForTime(clusterMotionVectorSpeed: Double, timeInMinutes: Double) =
        clusterMotionVectorSpeed * (5.0 / 18.0) * (timeInMinutes * 60) / 100f

    // Adds 10 units of padding and rounds. A 100 × 60 bound becomes a 110 × 70 bitmap with its
    // centre at (55, 35), and integer division makes an odd size like 111 centre at 55. Drawing
    // order puts the lines over the ellipses and the tags over both.
    private fun createBitmap(
        context: Context,
        clusterEllipseViewModels: Array<ClusterEllipseViewModel>
    ): Bitmap?
    {
        val boundRectInMeters = calculateBoundRectInMeters(clusterEllipseViewModels) ?: return null
        System.gc()
        val boundWidth = (boundRectInMeters.right - boundRectInMeters.left + 10f).roundToInt()
        val boundHeight = (boundRectInMeters.bottom - boundRectInMeters.top + 10f).roundToInt()
        val boundCenter = PointF((boundWidth / 2).toFloat(), (boundHeight / 2).toFloat())
        val bitmap = Bitmap.createBitmap(boundWidth, boundHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        drawEllipses(paint, clusterEllipseViewModels, boundCenter, context, canvas)
        val tangents = createTangents(clusterEllipseViewModels)
        drawTangents(paint, tangents, canvas, boundCenter)
        drawLabels(paint, clusterEllipseViewModels, boundCenter, canvas)
        System.gc()
        return bitmap
    }

    // Iterates in reverse, so the 45-minute ellipse is drawn first and the present one last, on
    // top. Each oval is centred on its pivot, with width equal to the major axis and height equal
    // to the minor axis. It is then rotated around that pivot by the first model's bearing in
    // degrees; all four models copy the same ellipse bearing.
    private fun drawEllipses(
        paint: Paint,
        clusterEllipseViewModels: Array<ClusterEllipseViewModel>,
        boundCenter: PointF,
        context: Context,
        canvas: Canvas
    )
    {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10f
        paint.textSize = 0f
        paint.color = Color.BLACK
        paint.pathEffect = null

        clusterEllipseViewModels.reversedArray().forEach { clusterEllipseViewModel ->
            val pivotPoint = PointF(
                boundCenter.x + clusterEllipseViewModel.point.x,
                boundCenter.y + clusterEllipseViewModel.point.y
            )
            val ellipseRectLeft = pivotPoint.x - clusterEllipseViewModel.majorInMeters / 2.0
            val ellipseRectTop = pivotPoint.y - clusterEllipseViewModel.minorInMeters / 2.0
            paint.color = ContextCompat.getColor(context, clusterEllipseViewModel.color)
            paint.pathEffect = if (clusterEllipseViewModel.isDashed) dashPathEffect else null
            // The save/restore pair scopes the rotation to one ellipse; without it the rotations
            // would accumulate across the loop.
            canvas.save()
            canvas.rotate(
                clusterEllipseViewModels[0].ellipseBearing.toFloat(),
                pivotPoint.x,
                pivotPoint.y
            )
            canvas.drawOval(
                RectF(
                    ellipseRectLeft.toFloat(),
                    ellipseRectTop.toFloat(),
                    (ellipseRectLeft + clusterEllipseViewModel.majorInMeters).toFloat(),
                    (ellipseRectTop + clusterEllipseViewModel.minorInMeters).toFloat()
                ), paint
            )
            canvas.restore()
        }
        System.gc()
    }

    // Each tangent's ends are offsets from the origin, so the centre is added to both. The text
    // size set here has no effect on lines.
    private fun drawTangents(
        paint: Paint,
        tangents: List<Tangent>,
        canvas: Canvas,
        boundCenter: PointF
    )
    {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 10f
        paint.textSize = 15f
        paint.color = Color.BLACK
        paint.pathEffect = null
        tangents.forEach { tangent ->
            canvas.drawLine(
                boundCenter.x + tangent.startPoint.x,
                boundCenter.y + tangent.startPoint.y,
                boundCenter.x + tangent.endPoint.x,
                boundCenter.y + tangent.endPoint.y,
                paint
            )
        }
        System.gc()
    }

    // Tags the points where the hull of the 15- and 30-minute ellipses switches between them. Each
    // tag is a filled black rounded box with white text, centred horizontally on the point, 15
    // units tall plus 5 of padding on each side. For example, text 24 wide at point (10, -20) with
    // centre (55, 35) starts at x = 65 - 12 = 53. Its top is 15 - 7.5 = 7.5, its baseline is 22.5,
    // and the box spans 48 to 82 across and 2.5 to 27.5 down.
    private fun drawLabels(
        paint: Paint,
        clusterEllipseViewModels: Array<ClusterEllipseViewModel>,
        boundCenter: PointF,
        canvas: Canvas
    )
    {
        // The FILL style makes the rounded box solid, so the white text stays readable over the
        // ellipse lines.
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        paint.textSize = 15f
        paint.color = Color.BLACK
        paint.pathEffect = null
        val tangents = getTangentsForEllipses(
            clusterEllipseViewModels[1].ellipsePoints,
            clusterEllipseViewModels[2].ellipsePoints,
            "15m",
            "30m"
        )
        tangents.forEach { tangent ->
            tangent.startPointLabel?.let { startPointLabel ->
                val textWidth = paint.measureText(startPointLabel)
                val startPointX = boundCenter.x + tangent.startPoint.x - textWidth / 2
                val startPointY = boundCenter.y + tangent.startPoint.y - 15f / 2f
                val endPointY = startPointY + 15f
                paint.color = Color.BLACK
                canvas.drawRoundRect(
                    startPointX - 5f,
                    startPointY - 5,
                    startPointX + textWidth + 5,
                    endPointY + 5,
                    5f,
                    5f,
                    paint
                )
                paint.color = Color.WHITE
                // `drawText` takes the baseline as its y coordinate, so passing the box's lower
                // text edge keeps the glyphs inside the box.
                canvas.drawText(
                    startPointLabel,
                    startPointX,
                    endPointY,
                    paint
                )
            }
            // Same layout as the start tag, anchored at the other end of the tangent.
            tangent.endPointLabel?.let { endPointLabel ->
                val textWidth = paint.measureText(endPointLabel)
                val startPointX = boundCenter.x + tangent.endPoint.x - textWidth / 2
                val startPointY = boundCenter.y + tangent.endPoint.y - 15 / 2f
                val endPointY = startPointY + 15f
                paint.color = Color.BLACK
                canvas.drawRoundRect(
                    startPointX - 5f,
                    startPointY - 5f,
                    startPointX + textWidth + 5f,
                    endPointY + 5f,
                    5f,
                    5f,
                    paint
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    endPointLabel,
                    startPointX,
                    endPointY,
                    paint
                )
            }
        }
        System.gc()
    }
}
