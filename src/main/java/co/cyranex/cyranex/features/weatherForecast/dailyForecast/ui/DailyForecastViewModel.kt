/*
 * Builds the daily forecast UI models for the selected location by combining two streams: the
 * location's weather data, turned from LiveData into a Flow, and the forecast tracker alerts
 * looked up for the location that data carries. Whenever either stream emits, combine passes the
 * latest pair to createForecastItemsSuspending, which builds the items on a background dispatcher.
 * It emits null until both sides hold successful data. Tracking is added or stopped through the
 * forecast watcher use case, and connectivity state is passed through unchanged for the view to
 * observe.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.services.alerts.domain.ForecastTrackerAlertDescriptor
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.flatMapSuccess
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class DailyForecastViewModel(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val forecastWatcherUseCase: IForecastWatcherUseCase,
    private val dailyForecastItemUIModelsCreator: IDailyForecastItemUIModelsCreator,
    connectivityUseCase: IConnectivityUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Taken once from the connectivity use case at construction; the use case itself is not kept
     * as a field.
     */
    val connectivityState = connectivityUseCase.connectivityState

    // Region - Data sources

    private val selectedLocationWeatherDataFlow by lazy { selectedLocationUseCase.locationWeatherData.asFlow() }

    /**
     * flatMapSuccess hands the lambda the unwrapped LocationWeatherData, so the alerts are looked
     * up for the location held in the current weather data.
     */
    private val selectedLocationForecastTrackerAlertsFlow by lazy {
        selectedLocationWeatherDataFlow.flatMapSuccess { locationWeatherData ->
            forecastWatcherUseCase.getForecastTrackingAlertsForLocation(locationWeatherData.location).asFlow()
        }
    }

    // Endregion

    // Region - Updates

    val dailyForecastFlow = combine(
        selectedLocationWeatherDataFlow,
        selectedLocationForecastTrackerAlertsFlow,
    ) { locationWeatherData, trackerAlerts ->

        createForecastItemsSuspending(locationWeatherData, trackerAlerts)
    }

    // Endregion

    // Region - Functions

    fun addForecastTracking(dailyForecastDayUIModel: DailyForecastDayUIModel) {

        // Tracking is keyed by the day's observation date and the location carried in the UI
        // model.
        forecastWatcherUseCase.addForecastTracking(
            dailyForecastDayUIModel.observationDate,
            dailyForecastDayUIModel.location
        )
    }

    fun stopForecastTracking(date: Date, coordinate: Coordinate, locationName: String) {

        // Unlike addForecastTracking, the caller supplies the date, coordinate and name separately
        // rather than a UI model.
        forecastWatcherUseCase.stopForecastTracking(date, coordinate, locationName)
    }

    /**
     * Runs on defaultDispatcher, which is Dispatchers.Default unless another context is passed to
     * the constructor, so item creation stays off the collector's thread.
     */
    private suspend fun createForecastItemsSuspending(
        locationWeatherData: StatefulData<LocationWeatherData>,
        trackerAlerts: StatefulData<List<ForecastTrackerAlertDescriptor>>
    ) =

        withContext(defaultDispatcher) {
            // Loading on either side yields null, and so does any other non-Success state; for
            // example, Success weather with an Error for alerts also gives null, so items appear
            // only when both sets of data are present.
            if (locationWeatherData !is StatefulData.Loading &&
                trackerAlerts !is StatefulData.Loading
            ) {

                val weatherData = (locationWeatherData as? StatefulData.Success)?.data
                val alerts = (trackerAlerts as? StatefulData.Success)?.data

                if (weatherData != null && alerts != null) {

                    dailyForecastItemUIModelsCreator.create(
                        weatherData,
                        alerts
                    )

                } else null

            } else null
        }

    // Endregion
}
