/*
 * Builds one WeatherTypeMeasurementUIModel per requested weather data type for a selected forecast
 * point; a null point yields placeholder rows with no measurement.
 */
package co.cyranex.cyranex.utils.hourlyDetailsUtils

import android.content.Context
import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel
import co.cyranex.cyranex.features.hourlyDetails.ui.WeatherTypeMeasurementUIModel
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.models.publicApi.HYPForecastPoint

object HourlyDetailsUtils {
    const val MAX_HISTORICAL_HOURLY = 3

    /**
     * With a null point, every row has a null measurement and isPrimaryPollutant false.
     */
    fun createEmptyStateWeatherTypeMeasurements(
        weatherDataTypes: List<WeatherDataType>,
        context: Context
    ) = createWeatherTypeMeasurementsUIModelsForPoint(weatherDataTypes, null, context)

    /**
     * Output keeps the order and length of weatherDataTypes, so an empty list gives an empty
     * result.
     */
    fun createWeatherTypeMeasurementsUIModelsForPoint(
        weatherDataTypes: List<WeatherDataType>,
        selectedHourData: HYPForecastPoint?,
        context: Context
    ) = weatherDataTypes.map { weatherDataType ->
        val measurement = selectedHourData?.measurementForType(weatherDataType)
        WeatherTypeMeasurementUIModel(
            parameterData = ParameterUIModel.createFrom(weatherDataType, selectedHourData, context),
            dataType = weatherDataType,
            measurement = measurement,
            isPrimaryPollutant = selectedHourData?.primaryPollutant == weatherDataType
        )
    }
}
