/*
 * Builds the hourly graph model for one weather data type from a location's data. Up to three past
 * hourly points (premium only) are joined with the forecast hours, which are trimmed to a
 * remote-configured day limit without premium. Each point is scaled against the min and max of the
 * chosen type, given level colors for air-quality types, formatted with its unit, and labelled if
 * it is the first point of a day.
 */
package co.cyranex.cyranex.utils.hourlyGraphUtils

import android.content.Context

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToDayNameAndDayInMonth
import co.cyranex.cyranex.utils.extensions.colorId
import co.cyranex.cyranex.utils.extensions.fillColorId
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphItemUIModel
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphUIModel
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.common.COLevel
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.MinMaxHYPMeasurements
import co.cyranex.core.common.NO2Level
import co.cyranex.core.common.O3Level
import co.cyranex.core.common.PM10Level
import co.cyranex.core.common.PM25Level
import co.cyranex.core.common.SO2Level
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addDays
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.daysCountSince
import co.cyranex.core.extensions.roundToDouble
import co.cyranex.core.extensions.shouldShowDecimal
import co.cyranex.core.models.enterpriseApi.getMinMaxByType
import co.cyranex.core.models.publicApi.HYPForecastPoint

import kotlin.math.roundToInt

object HourlyGraphUtils {

    /**
     * takeLast keeps only the most recent historical points, at most this many.
     */
    private const val MAX_HISTORICAL_HOURLY = 3

    /**
     * Returns null when no min/max exists for the type across the combined points. Points lacking
     * a time or a measurement of that type are dropped, and so are those the formatter returns
     * null for.
     */
    internal suspend fun generateHourlyGraphUIModel(
        locationWeatherData: LocationWeatherData,
        weatherDataType: WeatherDataType,
        arePremiumFeaturesEnabled: Boolean,
        showUnits: Boolean,
        appContext: Context
    ): HourlyGraphUIModel? {

        val historicalHourly =
            if (arePremiumFeaturesEnabled) {
                locationWeatherData.weatherData.historicalHourly.takeLast(MAX_HISTORICAL_HOURLY)
            } else emptyList()

        // Filter hourly array if premium features are disabled
        val filteredHourlyArray = getFilteredHourlyArray(locationWeatherData, arePremiumFeaturesEnabled)

        // Historical points are placed before the forecast points, and the indices of this array
        // are the ones resolveDayNameValue compares against their neighbours.
        val hourlyForecasts = (historicalHourly + filteredHourlyArray).toTypedArray()

        val minMaxArray = hourlyForecasts.toList().getMinMaxByType(weatherDataType)
            ?: return null

        // Day labels use the unfiltered array, so the neighbour checked may be a point that is
        // itself dropped here.
        val hourlyGraphItems = hourlyForecasts.mapIndexedNotNull { index, it ->
            val observationTime = it.observationTime.value
            val measurement = it.measurementForType(weatherDataType)

            if (observationTime == null || measurement == null) {
                return@mapIndexedNotNull null
            }

            // The value is always formatted without a unit; whether a unit is shown only affects
            // displayUnit, so the two are kept separate.
            val valueWithUnitType = if (showUnits) HYPMeasurementFormatter.ShowUnitType.MAIN
            else HYPMeasurementFormatter.ShowUnitType.NONE

            HYPMeasurementFormatter.format(
                decimalPrecisionScale = getDecimalPrecisionScale(measurement),
                measurement = measurement,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.NONE,
                context = appContext
            )?.let { value ->
                HourlyGraphItemUIModel(
                    normalizedValue = normalize(
                        hypMeasurement = measurement,
                        minMaxHypMeasurements = minMaxArray
                    ),
                    strokeColor = resolveColorForMeasurement(it, weatherDataType).strokeColor,
                    fillColor = resolveColorForMeasurement(it, weatherDataType).fillColor,
                    labelColor =
                    if (resolveColorForMeasurement(it, weatherDataType) != DEFAULT_MEASUREMENT_COLORS)
                        resolveColorForMeasurement(it, weatherDataType).strokeColor
                    else null,
                    date = observationTime,
                    dayLabel = resolveDayNameValue(hourlyForecasts, index),
                    weatherCodeImage = it.weatherCodeImage,
                    precipitationProbability = it.precipitationProbability,
                    displayValue = value,
                    displayUnit =
                    HYPMeasurementFormatter.getWeatherUnitValue(
                        valueWithUnitType,
                        measurement,
                        appContext
                    ),
                    weatherCode = it.weatherCode
                )
            }
        }

        return HourlyGraphUIModel(hourlyGraphItems)
    }

    /**
     * One decimal place when the measurement's units call for decimals, otherwise none.
     */
    private fun getDecimalPrecisionScale(
        measurementForType: HYPMeasurement
    ): HYPMeasurementFormatter.DecimalPrecisionScale {
        return if (measurementForType.units.shouldShowDecimal()) {
            HYPMeasurementFormatter.DecimalPrecisionScale.One
        } else {
            HYPMeasurementFormatter.DecimalPrecisionScale.None
        }
    }

    /**
     * Premium gets the full hourly array. Otherwise, points dated on or before today plus
     * maxDaysAheadDetailsNoPremium days are kept, comparing dates only, and points with no time
     * are dropped; with a limit of 2 on a Monday, every point up to Wednesday stays.
     */
    private fun getFilteredHourlyArray(
        locationWeatherData: LocationWeatherData,
        arePremiumFeaturesEnabled: Boolean
    ): Array<HYPForecastPoint> {
        if (arePremiumFeaturesEnabled) return locationWeatherData.weatherData.hourly

        val maxAvailableDate =
            SystemDate.now().addDays(
                days = RemoteConfigManager.config.maxDaysAheadDetailsNoPremium.toInt()
            ).convertToDateOnly()

        return locationWeatherData.weatherData.hourly
            .filter { (it.observationTime.value?.convertToDateOnly() ?: return@filter false) <= maxAvailableDate }
            .toTypedArray()
    }

    /**
     * Places a value between min and max after rounding all three to DECIMAL_PRECISION; min 10,
     * max 20 and value 15 give 0.5.
     */
    private fun normalize(
        hypMeasurement: HYPMeasurement?,
        minMaxHypMeasurements: MinMaxHYPMeasurements
    ): Float {
        if (hypMeasurement == null) throw HourlyGraphNoDataException()

        val max = minMaxHypMeasurements.maxHYPMeasurement.amount.roundToDouble(DECIMAL_PRECISION)
        val min = minMaxHypMeasurements.minHYPMeasurement.amount.roundToDouble(DECIMAL_PRECISION)

        // When min is not below max, or both round to the same value, there is no range to divide
        // by, so the point sits at the midpoint 0.5.
        return if (minMaxHypMeasurements.minHYPMeasurement < minMaxHypMeasurements.maxHYPMeasurement && max != min) {
            ((hypMeasurement.amount.roundToDouble(DECIMAL_PRECISION) - min).toFloat()) / ((max - min).toFloat())
        } else {
            0.5f
        }
    }

    /**
     * Air-quality and pollutant types map the amount to a level and take that level's stroke and
     * fill colors. Any other type, or a missing measurement, gets DEFAULT_MEASUREMENT_COLORS,
     * which also makes the caller leave the label uncolored.
     */
    private fun resolveColorForMeasurement(
        hypForecastPoint: HYPForecastPoint,
        weatherDataType: WeatherDataType
    ): MeasurementColors {
        val measurement = hypForecastPoint.measurementForType(weatherDataType)

        if (measurement == null) {
            return DEFAULT_MEASUREMENT_COLORS
        }

        return when (weatherDataType) {
            WeatherDataType.AirQuality -> {
                val iqaLevel = AirQualityLevel.getByValue(measurement.amount.roundToInt())
                MeasurementColors(iqaLevel.colorId, iqaLevel.fillColorId)
            }
            WeatherDataType.ParticulateMatter25 -> {
                // PM2.5 and CO are classified on the float amount, while the other levels use the
                // amount rounded to the nearest integer.
                val pm25Level = PM25Level.getByValue(measurement.amount.toFloat())
                MeasurementColors(pm25Level.colorId, pm25Level.fillColorId)
            }
            WeatherDataType.ParticulateMatter10 -> {
                val pm10Level = PM10Level.getByValue(measurement.amount.roundToInt())
                MeasurementColors(pm10Level.colorId, pm10Level.fillColorId)
            }
            WeatherDataType.PollutantNO2 -> {
                val no2Level = NO2Level.getByValue(measurement.amount.roundToInt())
                MeasurementColors(no2Level.colorId, no2Level.fillColorId)
            }
            WeatherDataType.PollutantO3 -> {
                val o3Level = O3Level.getByValue(measurement.amount.roundToInt())
                MeasurementColors(o3Level.colorId, o3Level.fillColorId)
            }
            WeatherDataType.PollutantCO -> {
                val coLevel = COLevel.getByValue(measurement.amount.toFloat())
                MeasurementColors(coLevel.colorId, coLevel.fillColorId)
            }
            WeatherDataType.PollutantSO2 -> {
                val so2Level = SO2Level.getByValue(measurement.amount.roundToInt())
                MeasurementColors(so2Level.colorId, so2Level.fillColorId)
            }
            else -> DEFAULT_MEASUREMENT_COLORS
        }
    }

    /**
     * Returns the day name and day of month for a point that starts a new day. It returns an empty
     * string for out-of-range positions, points without a time, and points on the same day as the
     * one before them.
     */
    private fun resolveDayNameValue(hourlyForecasts: Array<HYPForecastPoint>, position: Int): String {
        if (position !in hourlyForecasts.indices) return ""

        val currentObservationDate = hourlyForecasts[position].observationTime.value ?: return ""
        val previousObservationDate = hourlyForecasts.getOrNull(position - 1)
            ?.observationTime?.value

        // The first point, or one after a point with no time, always gets a label.
        return if (previousObservationDate != null && previousObservationDate.daysCountSince(currentObservationDate) == 0) {
            ""
        } else {
            currentObservationDate.convertToDayNameAndDayInMonth()
        }
    }
}
