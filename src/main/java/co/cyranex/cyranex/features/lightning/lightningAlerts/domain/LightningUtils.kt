/*
 * Extensions for lightning strikes: picking the latest one and measuring a strike's distance in
 * kilometres from a coordinate.
 */
package co.cyranex.cyranex.features.lightning.lightningAlerts.domain

import co.cyranex.cyranex.services.lightnings.domain.Lightning
import co.cyranex.cyranex.utils.extensions.distanceInKilometersFrom
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement

/**
 * Null for an empty list; on a tie the first strike is kept.
 */
fun List<Lightning>.getMostRecent(): Lightning? = maxByOrNull { it.time.time }

fun Lightning.distanceInKilometersFrom(coordinate: Coordinate): HYPMeasurement =
    this.coordinates.distanceInKilometersFrom(coordinate)
