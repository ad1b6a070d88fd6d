/*
 * Derives map geometry from a CoordinateList: a midpoint from the bounding box of all points, and
 * a ViewPortBounds from their extreme latitudes and longitudes. middlePoint folds each point into
 * a fresh MinMaxCoordinates pair, while viewPortBounds keeps four nullable running extremes.
 */
package co.cyranex.hypmap.assets

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.CoordinateList
import co.cyranex.core.extensions.isNullOrLargerThan
import co.cyranex.core.extensions.isNullOrSmallerThan
import co.cyranex.hypmap.ViewPortBounds
import kotlin.math.max
import kotlin.math.min

private const val maxLatitude = 90.0
private const val maxLongitude = 180.0
private const val minLatitude = -90.0
private const val minLongitude = -180.0

/**
 * Returns a middle point coordinate between two or more points
 */
val CoordinateList.middlePoint: Coordinate
    get() {
        /*
        Getting start minCoordinate and maxCoordinate point with 90,180 as minCoordinate and -90,-180 as maxCoordinate,
        so the first coordinate always replaces both
         */
        var coordinates = MinMaxCoordinates(
            minCoordinate = Coordinate(maxLatitude, maxLongitude),
            maxCoordinate = Coordinate(minLatitude, minLongitude)
        )

        this.forEach { coordinate ->
            coordinates = MinMaxCoordinates(
                minCoordinate = Coordinate(
                    latitude = min(coordinates.minCoordinate.latitude, coordinate.latitude),
                    longitude = min(coordinates.minCoordinate.longitude, coordinate.longitude)
                ),
                maxCoordinate = Coordinate(
                    latitude = max(coordinates.maxCoordinate.latitude, coordinate.latitude),
                    longitude = max(coordinates.maxCoordinate.longitude, coordinate.longitude)
                )
            )
        }

        // An empty list leaves the seeds untouched: latitude (90 + -90) / 2 = 0, longitude 0 and
        // span -360, so the result is (0, 0).
        val middleLatitude = (coordinates.minCoordinate.latitude + coordinates.maxCoordinate.latitude) / 2
        var middleLongitude = (coordinates.minCoordinate.longitude + coordinates.maxCoordinate.longitude) / 2

        // A span over 180 degrees is treated as crossing the antimeridian: longitudes 170 and -170
        // give middle 0 and span 340, so middle becomes 180.
        if (coordinates.maxCoordinate.longitude - coordinates.minCoordinate.longitude > maxLongitude) {
            middleLongitude += maxLongitude
        }
        // Wraps back into range: longitudes -10 and 175 give middle 82.5, shifted to 262.5, then
        // 262.5 - 360 = -97.5.
        if (middleLongitude > maxLongitude) {
            middleLongitude -= 2 * maxLongitude
        }

        return Coordinate(middleLatitude, middleLongitude)

    }

/**
 * The property getter already compiles to a JVM method named getMiddlePoint, so this function
 * needs another JVM name to avoid a signature clash.
 */
@JvmName("middlePointOf")
fun CoordinateList.getMiddlePoint(): Coordinate = middlePoint

val CoordinateList.viewPortBounds: ViewPortBounds?
    get() {
        // Unlike middlePoint, an empty list yields null rather than a default coordinate.
        if (this.isEmpty()) return null
        var maxLongitude: Double? = null
        var minLatitude: Double? = null
        var minLongitude: Double? = null
        var maxLatitude: Double? = null

        this.forEach { coordinate ->
            if (maxLongitude.isNullOrSmallerThan(coordinate.longitude)) maxLongitude = coordinate.longitude
            if (minLongitude.isNullOrLargerThan(coordinate.longitude)) minLongitude = coordinate.longitude
            if (minLatitude.isNullOrSmallerThan(coordinate.latitude)) minLatitude = coordinate.latitude
            if (maxLatitude.isNullOrLargerThan(coordinate.latitude)) maxLatitude = coordinate.latitude
        }
        // These locals are reassigned inside the lambda, so Kotlin cannot smart-cast them and !!
        // is still needed below.
        return if (maxLongitude != null && minLatitude != null && minLongitude != null && maxLatitude != null) {
            ViewPortBounds(
                Coordinate(maxLatitude!!, minLongitude!!),
                Coordinate(minLatitude!!, maxLongitude!!),
            )
        } else null
    }
