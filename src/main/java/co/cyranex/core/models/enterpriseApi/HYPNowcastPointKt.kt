/*
 * Finds the smallest and largest precipitation measurement across nowcast points, skipping points
 * without precipitation.
 */
@file:JvmName("HYPNowcastPointKt")

package co.cyranex.core.models.enterpriseApi

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.MinMaxHYPMeasurements

fun Array<HYPNowcastPoint>.getMinMaxByType(): MinMaxHYPMeasurements? {
    var min: HYPMeasurement? = null
    var max: HYPMeasurement? = null
    forEach {
        it.precipitation?.let { measurement ->
            if (min == null || (measurement < min!!)) {
                min = measurement
            }

            if (max == null || (measurement > max!!)) {
                max = measurement
            }
        }
    }

    // Min and max are set together, so null here means no point had precipitation, including an
    // empty array.
    if (min != null && max != null) {
        return MinMaxHYPMeasurements(min!!, max!!)
    }

    return null
}
