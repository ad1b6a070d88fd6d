/*
 * Turns the selected location's weather data into a forecast UI model that combines severe weather
 * alerts and storm data. For each emitted location, two loads start in viewModelScope, one for
 * alerts and one for storm data. Each load takes the first definitive state from its use case and
 * keeps the data only on Success. Both results are awaited before the model is built. Alerts are
 * sorted in descending order, and up to two display lines are made: one per alert, or a summary
 * counting the rest when there are more than two. A null location emits null, and a failed load
 * gives an empty alert list or null storm data rather than an error.
 */
package co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertComparator
import co.cyranex.cyranex.features.storms.domain.IStormsUseCase
import co.cyranex.cyranex.features.storms.domain.StormForecastData
import co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui.SevereWeatherAlertsForecastUIModel.SevereWeatherAlertLineUIModel
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.extensions.sortedWithDescending
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Caps the number of lines and sets the alert count above which the second line becomes a summary.
 */
private const val MAX_SEVERE_WEATHER_ALERTS_LINES = 2

/**
 * defaultDispatcher is used only by the internal functions. The collection pipeline below switches
 * to Dispatchers.Default directly.
 */
class SevereWeatherForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
    private val stormsUseCase: IStormsUseCase,
    private val contextProvider: IAppContextProvider,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    // region Exposed data

    val selectedLocationSevereWeatherAlertsForecastUIModel: Flow<SevereWeatherAlertsForecastUIModel?> =
        selectedLocationUseCase.locationWeatherData
            .asFlow()
            .mapToFlow()
            .map { locationWeatherData ->
                if (locationWeatherData == null) {
                    // No selected location gives a null model rather than an empty one.
                    return@map null
                }

                // Both loads start before either is awaited, so they run concurrently. They belong
                // to viewModelScope, not to the flow's collector, so they are cancelled with the
                // view model.
                val selectedLocationSevereAlerts = viewModelScope.async {
                    getSevereWeatherAlertsFor(locationWeatherData)
                }

                val selectedLocationStormData = viewModelScope.async {
                    getStormForecastDataFor(locationWeatherData)
                }

                // The model is built only after both loads finish, so a slow storm load also
                // delays the alerts.
                withContext(Dispatchers.Default) {
                    val sortedSevereWeatherAlerts = selectedLocationSevereAlerts.await()
                    val stormForecastData = selectedLocationStormData.await()
                    createSevereWeatherAlertsForecastUIModel(sortedSevereWeatherAlerts, stormForecastData)
                }
            }

    // endregion


    // region Internal functions

    // Visibility changed for unit testing
    @VisibleForTesting
    internal suspend fun createSevereWeatherAlertsForecastUIModel(
        severeWeatherAlerts: List<SevereWeatherAlert>?,
        stormForecastData: StormForecastData?
    ): SevereWeatherAlertsForecastUIModel =
        withContext(defaultDispatcher) {
            // Null alerts, from a non-Success load, become an empty list, so the model always
            // holds a non-null list.
            val sortedSevereWeatherAlerts =
                severeWeatherAlerts?.sortedWithDescending(SevereWeatherAlertComparator) ?: emptyList()

            val severeWeatherAlertsLines = createSevereWeatherAlertsLines(sortedSevereWeatherAlerts)

            SevereWeatherAlertsForecastUIModel(
                sortedSevereWeatherAlerts,
                severeWeatherAlertsLines,
                stormForecastData
            )
        }

    // Visibility changed for unit testing
    @VisibleForTesting
    internal fun createSevereWeatherAlertsLines(sortedSevereWeatherAlerts: List<SevereWeatherAlert>): List<SevereWeatherAlertLineUIModel> {
        val result: MutableList<SevereWeatherAlertLineUIModel> = mutableListOf()

        // At most two lines; the second one summarizes the rest when there are more than two alerts
        for (count in sortedSevereWeatherAlerts.indices) {
            // Example: with five alerts, indices 0 and 1 are visited and the loop stops at index
            // 2.
            if (count >= MAX_SEVERE_WEATHER_ALERTS_LINES) break

            val severeWeatherAlert = sortedSevereWeatherAlerts[count]

            // An alert without an eventType ends the loop instead of being skipped, so no later
            // alert gets a line. If the first alert lacks one, the result is empty.
            val alertText = severeWeatherAlert.eventType ?: break

            // Only index 1 can become the summary, and only with three or more alerts. With
            // exactly two alerts, each gets its own line.
            val shouldHandleMultipleAlerts = count == 1 && sortedSevereWeatherAlerts.size > MAX_SEVERE_WEATHER_ALERTS_LINES
            val line = createSevereWeatherAlertLineUIModel(
                severeWeatherAlert,
                alertText,
                sortedSevereWeatherAlerts,
                shouldHandleMultipleAlerts
            )
            result.add(line)
        }

        return result
    }

    private fun createSevereWeatherAlertLineUIModel(
        severeWeatherAlert: SevereWeatherAlert,
        severeWeatherAlertText: String,
        sortedSevereWeatherAlerts: List<SevereWeatherAlert>,
        shouldHandleMultipleAlerts: Boolean
    ): SevereWeatherAlertLineUIModel {
        // A regular line takes its icon from the alert's severity badge and its text from the
        // event type.
        if (!shouldHandleMultipleAlerts)
            return SevereWeatherAlertLineUIModel(
                severeWeatherAlert.severity.badgeImageResource,
                severeWeatherAlertText
            )

        // Counts every alert after the first: with four alerts the line reports 3. The second
        // alert's event type is not shown, although it still had to be non-null to reach this
        // point.
        val count = sortedSevereWeatherAlerts.size - 1

        val context: Context = contextProvider.appContext
        val text = context.getString(R.string.alerts_moresevereweatheralerts_format, count)

        return SevereWeatherAlertLineUIModel(R.drawable.ic_multiple_swa, text)
    }

    /**
     * Keeps only a Success state's data from the first state that firstDefinitiveState gives. Any
     * other state returns null, which the model turns into an empty list.
     */
    internal suspend fun getSevereWeatherAlertsFor(locationWeatherData: LocationWeatherData): List<SevereWeatherAlert>? =
        withContext(defaultDispatcher) {
            val statefulSevereAlerts = severeWeatherAlertsUseCase
                .getSevereWeatherAlertsFor(locationWeatherData.location.coordinate)
                .asFlow()

            val statefulData = statefulSevereAlerts.firstDefinitiveState()
            (statefulData as? StatefulData.Success)?.data
        }

    internal suspend fun getStormForecastDataFor(locationWeatherData: LocationWeatherData): StormForecastData? =
        withContext(defaultDispatcher) {
            // Unlike the alerts load, the use case result goes to firstDefinitiveState without
            // asFlow. A non-Success state leaves the model's storm data null.
            val statefulStormsFlow = stormsUseCase.getStormForecastDataFor(locationWeatherData.location.coordinate)
            val statefulData = statefulStormsFlow.firstDefinitiveState()
            (statefulData as? StatefulData.Success)?.data
        }

    // endregion

}
