/*
 * Turns an activity forecast bar, location weather and activity metadata into one UI model per
 * activity criterion that matches a known weather data type. buildFor reads the weather from
 * Success, or from the interim data held by Loading. On the default dispatcher it then awaits the
 * metadata and, for each criterion, resolves the bar point's measurements and builds a parameter
 * model. It adds a tint and label from getTint and a rain background flag from
 * shouldShowRainAccumulationBackground. An empty list and null are returned for different kinds of
 * missing input.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.activityForecast.domain.IActivityPointWeatherResolver
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.WeatherDataTypeUIModel
import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.getStateColor
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class WeatherDataTypeUIModelsBuilder(
    private val appContextProvider: IAppContextProvider,
    private val activityPointWeatherResolver: IActivityPointWeatherResolver,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IWeatherDataTypeUIModelsBuilder {

    /**
     * Returns an empty list when there is no bar or the metadata is null. It returns null when no
     * location weather can be read from the stateful data, or when it holds no weatherData, so
     * callers can tell missing weather apart from nothing to show.
     */
    override suspend fun buildFor(
        activityForecastGraphBarData: ActivityForecastGraphBarData?,
        locationWeatherStatefulData: StatefulData<LocationWeatherData>,
        activityAndStateMetadataDeferred: Deferred<ActivityAndStateMetadata?>
    ): List<WeatherDataTypeUIModel>? {
        if (activityForecastGraphBarData == null) {
            return listOf()
        }
        // Loading may still carry earlier data in loadingData, which is used only if it is a
        // LocationWeatherData; every other state gives null.
        val locationWeatherData = when (locationWeatherStatefulData) {
            is StatefulData.Success -> locationWeatherStatefulData.data
            is StatefulData.Loading -> locationWeatherStatefulData.loadingData as? LocationWeatherData
            else -> null
        } ?: return null
        val weatherData = locationWeatherData.weatherData ?: return null
        // The await and the per-criterion mapping run on defaultDispatcher, which defaults to
        // Dispatchers.Default and can be swapped through the constructor.
        return withContext(defaultDispatcher) {
            val activityAndStateMetadata = activityAndStateMetadataDeferred.await() ?: return@withContext listOf()
            activityAndStateMetadata.criteria.mapNotNull { criterion ->
                val weatherDataType = WeatherDataType.getByApiName(criterion.id) ?: return@mapNotNull null
                val hasWeatherMeasurements = activityPointWeatherResolver.resolveFor(
                    activityForecastGraphBarData.activityPoint,
                    weatherData
                )
                val tintResourceId: Int? = getTint(
                    activityForecastGraphBarData = activityForecastGraphBarData,
                    activityCriterionId = criterion.id,
                    mostSignificantStateId = activityAndStateMetadata.mostSignificantStateId
                )
                // Name and value fall back to secondary and primary text colors. When getTint
                // gives a color, that tint is set and the pay-attention string is shown as the
                // label; otherwise the label is empty.
                WeatherDataTypeUIModel(
                    criterion.id,
                    parameterUIModel = ParameterUIModel.createFrom(
                        weatherDataType = weatherDataType,
                        forecastPoint = hasWeatherMeasurements,
                        context = appContextProvider.appContext
                    ).copy(
                        defaultNameTint = R.color.colorTextSecondary,
                        defaultValueTint = R.color.colorTextPrimary,
                        tint = tintResourceId,
                        labelText = if (tintResourceId != null) appContextProvider.appContext.getString(R.string.activityforecast_payattention)
                        else ""
                    ),
                    information = criterion.description,
                    shouldShowRainAccumulationBackground = shouldShowRainAccumulationBackground(
                        weatherDataType,
                        hasWeatherMeasurements
                    )
                )
            }
        }
    }

    private fun shouldShowRainAccumulationBackground(
        weatherDataType: WeatherDataType?,
        hasWeatherMeasurements: IHasWeatherMeasurements?
    ): Boolean {
        if (weatherDataType != WeatherDataType.RainAccumulation) {
            return false
        }
        val rainAccumulationMeasurement =
            hasWeatherMeasurements?.measurementForType(WeatherDataType.RainAccumulation)
                ?: return false

        // Only a strictly positive amount shows the background, so an amount of 0 or a missing
        // measurement gives false.
        return rainAccumulationMeasurement.amount > 0
    }

    // Tint the criterion with the point's state color when the criterion's state is the point's state,
    // unless the point's state is the most significant one
    private fun getTint(
        activityForecastGraphBarData: ActivityForecastGraphBarData,
        activityCriterionId: String?,
        mostSignificantStateId: String?
    ): Int? {
        // Holds the bar point's own state id rather than the metadata's, and is compared both with
        // mostSignificantStateId and with the matching field's state.
        val mostSignificantState =
            activityForecastGraphBarData.activityPoint.stateId
        if (mostSignificantState == mostSignificantStateId) {
            return null
        }
        // Example: point state B, most significant state A, and this criterion's field in state B
        // gives the activity state's color. A field in state A, a field with no state, or no field
        // with this id gives null.
        activityForecastGraphBarData.activityPoint.fields.firstOrNull { it.field == activityCriterionId }?.let {
            val stateId = it.stateId
            if (stateId != null) {
                if (stateId == mostSignificantState) {
                    return activityForecastGraphBarData.activityState.getStateColor(appContextProvider.appContext.resources)
                }
            }
        }

        return null
    }
}
