/*
 * Summarizes a non-empty list of forecast points into one weather code and per-type minimum and
 * maximum measurements. The init block walks the points once and updates both for each point.
 * Callers then read weatherCode or query getMinMaxByType, and neither changes after construction.
 */
package co.cyranex.core.common

import co.cyranex.core.common.exceptions.ForecastSummaryException
import co.cyranex.core.common.exceptions.ForecastSummaryExceptionType
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.common.weatherCode.WeatherCode

class ForecastSummary<out T: IHasWeatherMeasurements> @Throws(ForecastSummaryException::class) constructor(points: List<T>) {
    private val minMaxMap = mutableMapOf<WeatherDataType, MinMaxHYPMeasurements>()
    var weatherCode: WeatherCode? = null
        private set

    fun getMinMaxByType(weatherDataType: WeatherDataType): MinMaxHYPMeasurements? {
        return minMaxMap[weatherDataType]
    }

    private fun updateWeatherCode(pointWeatherCode: WeatherCode) {
        // A lower index in orderedPriority means higher priority. The first point's code is taken,
        // and a later code replaces it only if its index is strictly lower, so on ties the
        // earliest point's code stays.
        val newWeatherCodeOrderedIndex = WeatherCode.orderedPriority.indexOf(pointWeatherCode)
        // The local copy lets the mutable property be smart cast to non-null.
        val weatherCode = weatherCode
        if (weatherCode == null || newWeatherCodeOrderedIndex < WeatherCode.orderedPriority.indexOf(
                weatherCode
            )
        ) {
            this.weatherCode = pointWeatherCode
        }

    }

    private fun updateMinMaxValues(point: T) {
        for (type in WeatherDataType.values()) {
            // Types a point lacks are skipped, so a type absent from every point has no entry and
            // getMinMaxByType returns null.
            val measurement = point.measurementForType(type) ?: continue
            if (minMaxMap[type] == null) {
                // The first measurement of a type seeds both min and max.
                minMaxMap[type] = MinMaxHYPMeasurements(measurement, measurement)
            } else {
                //Update min if necessary
                if (minMaxMap[type]!!.minHYPMeasurement.compareTo(measurement) > 0) {
                    minMaxMap[type]!!.minHYPMeasurement = measurement
                }
                //Update max if necessary
                if (minMaxMap[type]!!.maxHYPMeasurement.compareTo(measurement) < 0) {
                    minMaxMap[type]!!.maxHYPMeasurement = measurement
                }
            }
        }
    }

    /**
     * Runs after the property initializers, so the map exists before the loop fills it.
     */
    init {
        // An empty list throws instead of leaving weatherCode null and the map empty.
        if (points.isEmpty()) throw ForecastSummaryException(
            ForecastSummaryExceptionType.EmptyForecastPoints
        )
        for (point in points) {
            updateWeatherCode(point.weatherCode)
            updateMinMaxValues(point)
        }
    }
}
