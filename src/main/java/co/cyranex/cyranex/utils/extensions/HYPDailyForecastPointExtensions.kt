/*
 * Reduces a day's forecast points to one lowest and one highest measurement per requested
 * measurement type, and picks a day or night weather icon for a point. getMinMaxByTypes passes a
 * single mutable map through updateMinMaxMeasurementsForPoint for every point, and that helper
 * widens each type's running bounds in place. Only after all points are folded does it drop types
 * that lack either bound. getWeatherCodeImage stands alone and compares the point's observation
 * time with its own sunrise and sunset.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context

import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.core.common.MinMaxHYPMeasurements
import co.cyranex.core.extensions.isAfterTime
import co.cyranex.core.extensions.mapValuesNotNull
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

fun List<HYPDailyForecastPoint>.getMinMaxByTypes(
    weatherDataTypes: Array<MeasurementType>
): Map<MeasurementType, MinMaxHYPMeasurements> {

    // Holds a nullable accumulator per type, so a type appears only once some point has supplied a
    // measurement for it.
    val minMaxMeasurementsByType = mutableMapOf<MeasurementType, NullableDailyMinMaxHYPMeasurements>()

    forEach { hypPoint ->

        updateMinMaxMeasurementsForPoint(hypPoint, weatherDataTypes, minMaxMeasurementsByType)
    }

    // Keeps only types whose min and max were both filled, so a type never measured on any point
    // is absent from the result.
    return minMaxMeasurementsByType.mapValuesNotNull {

        val minMeasurement = it.value.minHYPMeasurement ?: return@mapValuesNotNull null
        val maxMeasurement = it.value.maxHYPMeasurement ?: return@mapValuesNotNull null

        MinMaxHYPMeasurements(minMeasurement, maxMeasurement)
    }
}

fun HYPDailyForecastPoint.getWeatherCodeImage(context: Context): Int? {

    // Any missing time (observation, sunrise or sunset) falls back to the day variant of the
    // full-day weather code icon.
    val timeOfObservation = observationTime?.value ?: return weatherCodeFullDay.getImageResource(context, largeImage = false)

    val sunrise = sunrise?.value ?: return weatherCodeFullDay.getImageResource(context, largeImage = false)
    val sunset = sunset?.value ?: return weatherCodeFullDay.getImageResource(context, largeImage = false)

    // Night means the observation is after sunset or before sunrise, per isAfterTime; for example
    // 22:00 with sunset 20:00 takes the night icon.
    return if (timeOfObservation.isAfterTime(sunset) || sunrise.isAfterTime(timeOfObservation)) {
        return weatherCodeFullDay.getImageResource(context, largeImage = false, nightTime = true)
    } else {
        weatherCodeFullDay.getImageResource(context, largeImage = false)
    }
}

private fun updateMinMaxMeasurementsForPoint(
    hypPoint: HYPDailyForecastPoint,
    weatherDataTypes: Array<MeasurementType>,
    accumulatedMinMaxHYPMeasurements: MutableMap<MeasurementType, NullableDailyMinMaxHYPMeasurements>,
) {
    weatherDataTypes.forEach { weatherDataType ->

        val newMinMaxMeasurement = hypPoint.getMinMaxMeasurements(weatherDataType.weatherDataType)
        // Skips this type for this point only; other types are still processed.
        newMinMaxMeasurement ?: return@forEach

        // A type seen for the first time starts as an empty accumulator.
        val accumulatedMeasurements = accumulatedMinMaxHYPMeasurements.get(weatherDataType) ?: NullableDailyMinMaxHYPMeasurements()
        // Stores the accumulator back into the map; later in-place edits to its fields are what
        // update the stored bounds.
        accumulatedMinMaxHYPMeasurements.set(weatherDataType, accumulatedMeasurements)

        // An empty bound takes the new value directly; otherwise the new value replaces it only
        // when strictly lower, so ties keep the earlier measurement.
        if (accumulatedMeasurements.minHYPMeasurement != null) {
            if (newMinMaxMeasurement.minHYPMeasurement < accumulatedMeasurements.minHYPMeasurement!!) {
                accumulatedMeasurements.minHYPMeasurement = newMinMaxMeasurement.minHYPMeasurement
            }
        } else {
            accumulatedMeasurements.minHYPMeasurement = newMinMaxMeasurement.minHYPMeasurement
        }

        if (accumulatedMeasurements.maxHYPMeasurement == null) {
            accumulatedMeasurements.maxHYPMeasurement = newMinMaxMeasurement.maxHYPMeasurement
        } else {
            if (newMinMaxMeasurement.maxHYPMeasurement > accumulatedMeasurements.maxHYPMeasurement!!) {
                accumulatedMeasurements.maxHYPMeasurement = newMinMaxMeasurement.maxHYPMeasurement
            }
        }
    }
}
