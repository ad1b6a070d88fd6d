/*
 * Builds the lightning-alert state for the currently selected location by turning the selection's
 * weather data into a coordinate, querying lightnings for that coordinate and keeping only the
 * most recent one. `transformLatest` restarts the lightning query whenever the selection emits
 * again and cancels the query that was running before. That stream is combined with connectivity
 * and premium status, and `createLightningAlertUIModel` reduces the three inputs to a single
 * state. The possible results are Success(null) when offline or when there is no lightning,
 * Loading while inputs are unresolved, Error when the lightning lookup fails, and otherwise a UI
 * model with the distance in the user's unit.
 */
package co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.lightning.lightningAlerts.domain.distanceInKilometersFrom
import co.cyranex.cyranex.features.lightning.lightningAlerts.domain.getMostRecent
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.lightnings.domain.ILightningsUseCase
import co.cyranex.cyranex.services.lightnings.domain.Lightning
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.extensions.mapSuccess
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

private const val TAG = "LightningAlertViewModel"

class LightningAlertViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    lightningsUseCase: ILightningsUseCase,
    premiumUseCase: IPremiumUseCase,
    private val userUseCase: IUserUseCase,
    connectivityUseCase: IConnectivityUseCase
) : ViewModel() {

    private val selectedCoordinateWithMostRecentLightning: Flow<StatefulData<SelectedCoordinateWithMostRecentLightning>> =
        selectedLocationUseCase.locationWeatherData.asFlow()
            .transformLatest {
                // A Loading state may already carry location data, so the lightning query can
                // start before loading finishes; Error and any other state give a null coordinate.
                val coordinate: Coordinate? = when (it) {
                    is StatefulData.Success -> it.data.location.coordinate
                    is StatefulData.Loading -> (it.loadingData as? LocationWeatherData)?.location?.coordinate
                    else -> null
                }

                emitAll(
                    coordinate?.let {
                        // Each successful response becomes the most recent lightning paired with
                        // the coordinate it was requested for.
                        lightningsUseCase.getLightningsForCoordinate(it).mapSuccess(viewModelScope) { response ->
                            SelectedCoordinateWithMostRecentLightning(it, response.lightnings.getMostRecent())
                        }.asFlow()
                    } ?: run {
                        // The upstream error's throwable is passed on when there is one. A Loading
                        // state without location data also reaches this branch and gets the
                        // generic exception.
                        val throwable = (it as? StatefulData.Error)?.throwable
                            ?: Exception("Could not obtain selected location coordinate from selected location weather data")
                        MutableStatefulFlow(StatefulData.Error(throwable))
                    }
                )
            }

    private val isPremiumUser = premiumUseCase.isPremiumUser().asFlow()

    /**
     * Once each source has emitted, `combine` recomputes the model whenever any of the three
     * emits. Being offline overrides the other two inputs.
     */
    val lightningAlertUIModel: Flow<StatefulData<LightningAlertUIModel?>> =
        combine(
            connectivityUseCase.connectivityState,
            selectedCoordinateWithMostRecentLightning,
            isPremiumUser
        ) { connectivityStatus,
            selectedCoordinateWithLightning,
            isPremiumUser ->
            when {
                !connectivityStatus.isOnline -> StatefulData.Success(null)
                else -> createLightningAlertUIModel(
                    selectedCoordinateWithLightning,
                    isPremiumUser
                )
            }

        }

    private fun createLightningAlertUIModel(
        selectedCoordinateWithMostRecentLightning: StatefulData<SelectedCoordinateWithMostRecentLightning>,
        isPremiumUser: StatefulData<Boolean>
    ): StatefulData<LightningAlertUIModel?> {
        // Both inputs must be resolved before a model is built. A null or loading state in either
        // one makes the whole result Loading.
        if (selectedCoordinateWithMostRecentLightning.isNullOrLoading
            || isPremiumUser.isNullOrLoading
        ) {
            return StatefulData.Loading(
                (selectedCoordinateWithMostRecentLightning as? StatefulData.Loading)?.loadingData as? LightningAlertUIModel
            )
        }

        // Only lightning-stream errors are logged and propagated. A failed premium state is not
        // treated as an error here.
        if (selectedCoordinateWithMostRecentLightning is StatefulData.Error) {
            val throwable = selectedCoordinateWithMostRecentLightning.throwable
            LoggerFactory.get.error(TAG, "Error while trying to get lightning for selected location - $throwable")

            return StatefulData.Error(throwable)
        }

        // Any premium state other than Success, including Error, counts as not premium.
        val isPremiumUserBool = (isPremiumUser as? StatefulData.Success)?.data ?: false
        // After the Loading and Error checks, this catches any remaining non-Success state and
        // shows no alert.
        if (selectedCoordinateWithMostRecentLightning !is StatefulData.Success) {
            return StatefulData.Success(null)
        }

        val lightning: Lightning = selectedCoordinateWithMostRecentLightning.data.lightning
            ?: return StatefulData.Success(null) // no lightning for selected location
        val selectedCoordinate = selectedCoordinateWithMostRecentLightning.data.selectedCoordinate

        return StatefulData.Success(
            LightningAlertUIModel(
                selectedCoordinate = selectedCoordinate,
                lightning = lightning,
                isPremium = isPremiumUserBool,
                measurement = lightning.distanceInKilometersFrom(selectedCoordinate).let {
                    // The kilometre distance is converted to the user's distance unit when a unit
                    // system is set; otherwise the kilometre value is kept.
                    userUseCase.userUnitSystem?.unitFor(WeatherUnitType.Distance)?.let { weatherUnits ->
                        it.getForWeatherUnits(weatherUnits)
                    } ?: it
                }
            )
        )
    }
}

// Combines a location's coordinate with the most recent lightning that occurred there.
private class SelectedCoordinateWithMostRecentLightning(
    val selectedCoordinate: Coordinate,
    val lightning: Lightning?
)
