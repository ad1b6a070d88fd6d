/*
 * Builds a rotated ellipse outline in planar meters around a centre that is offset from the origin
 * by a distance and bearing. The centre is fixed at construction, while ellipsePoints recomputes a
 * new closed 61-point polygon on every read.
 */
package co.cyranex.hypmap.lightning.domain

import android.graphics.Matrix
import android.graphics.PointF

import co.cyranex.hypmap.extensions.toRadians

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class ClusterEllipseViewModel(
    major: Double,
    minor: Double,
    distanceInMeters: Double,
    motionBearing: Double,
    val ellipseBearing: Double,
    val color: Int,
    val isDashed: Boolean
) {
    val point = createPointByDistanceAndBearing(distanceInMeters, motionBearing)
    /**
     * Holds the full axis length: major 1.5 gives 3000 m, which is halved back to a 1500 m radius
     * below.
     */
    val majorInMeters = METERS_IN_KILOMETER.toDouble() * major * 2
    val minorInMeters = METERS_IN_KILOMETER.toDouble() * minor * 2

    val ellipsePoints: List<PointF>
        get() = generateRotatedEllipsePoints()

    private fun createPointByDistanceAndBearing(distanceInMeters: Double, bearing: Double): PointF {
        var x: Float = abs(sin(bearing.toRadians()) * distanceInMeters).toFloat()
        var y: Float = abs(cos(bearing.toRadians()) * distanceInMeters).toFloat()
        // Signs follow compass quadrants with y growing southward: bearing 0 gives (0, -d), 90
        // gives (d, 0) and 180 gives (0, d).
        x = if (bearing in 180.0..360.0) -1 * x else x
        y = if (bearing in 90.0..270.0) y else -1 * y
        return PointF(x, y)
    }

    private fun generateRotatedEllipsePoints(): List<PointF> {
        val polygonResolution = 1 / POLYGON_POINTS
        val list = mutableListOf<PointF>()

        // The range is inclusive so the last point closes the polygon.
        for (i in 0..POLYGON_POINTS.toInt()) {
            // Steps are 6 degrees apart, and i = 60 reaches 2π, which repeats the first point.
            val angle = i * polygonResolution * 2 * PI
            val x = ((majorInMeters / 2) * cos(angle) + this.point.x).toFloat()
            val y = ((minorInMeters / 2) * sin(angle) + this.point.y).toFloat()

            val matrix = Matrix()
            val pointArray = FloatArray(2)
            matrix.postTranslate(x, y)
            matrix.postRotate(ellipseBearing.toFloat(), this.point.x, this.point.y)
            // Mapping the zeroed origin applies the translation, then rotates by ellipseBearing
            // degrees about the centre.
            matrix.mapPoints(pointArray)
            list.add(PointF(pointArray[0], pointArray[1]))
        }

        return list
    }
}

private const val METERS_IN_KILOMETER = 1000
private const val POLYGON_POINTS: Double = 60.toDouble()
