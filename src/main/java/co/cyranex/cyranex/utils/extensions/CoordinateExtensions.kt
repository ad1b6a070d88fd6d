/*
 * Turns a Coordinate into a "latitude,longitude" string for storage, parses that string back, and
 * gives the spherical distance between two coordinates in kilometres.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits
import co.cyranex.hypmap.google.toLatLng
import com.google.maps.android.SphericalUtil

private const val DELIMITER = ","
private const val METERS_IN_KM = 1000

val Coordinate.dbFormat: String get() = "$latitude$DELIMITER$longitude"

val String?.coordinateFromDbFormat: Coordinate?
    get() {
        var coordinateFromDb: Coordinate? = null
        val coordinateElements = this?.split(DELIMITER)

        if (coordinateElements?.size == 2) {
            coordinateFromDb =
                Coordinate(coordinateElements[0].toDouble(), coordinateElements[1].toDouble())
        }

        return coordinateFromDb
    }

/**
 * SphericalUtil returns metres, so a distance of 2500 m becomes 2.5 km.
 */
fun Coordinate.distanceInKilometersFrom(coordinate: Coordinate): HYPMeasurement =
    SphericalUtil.computeDistanceBetween(toLatLng(), coordinate.toLatLng())
        .let { HYPMeasurement(it / METERS_IN_KM, WeatherUnits.Kilometer) }
