/*
 * Builds the rows a user can reorder and saves the order they pick.
 * createWeatherForecastReorderUIModels reads components from the order use case, drops ad cards
 * and publishes rows through a state flow. saveNewOrder passes the rows' components back to the
 * user use case.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.isDraggable
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "WeatherForecastReorderViewModel"

class WeatherForecastReorderViewModel(
    private val weatherForecastOrderUseCase: IWeatherForecastOrderUseCase,
    private val userUseCase: IUserUseCase
): ViewModel() {
    /**
     * Starts empty, so collectors see no rows until a load finishes; only this class writes it.
     */
    private val mutableWeatherForecastReorderUIModels =
        MutableStateFlow(listOf<WeatherForecastReorderUIModel>())
    val weatherForecastReorderUIModels: StateFlow<List<WeatherForecastReorderUIModel>> =
        mutableWeatherForecastReorderUIModels.asStateFlow()

    /**
     * Only the components are passed on, in the order of items, and the call is always flagged as
     * a user move.
     */
    fun saveNewOrder(items: List<WeatherForecastReorderUIModel>) {
        userUseCase.setWeatherForecastFeedOrder(items.map { it.forecastFeedComponent }, didUserMoveCard = true)
    }

    fun createWeatherForecastReorderUIModels() {
        // Each load replaces the list whole, so calling again overwrites it rather than appending.
        viewModelScope.launchAndForget(Dispatchers.Default) {
            try {
                // Both ad card types are removed and the rest keep their order; five components
                // including AdSmallCard give four rows.
                weatherForecastOrderUseCase.getOrderWithoutPredefinedPositionedComponents().filterNot {
                    it.component == ForecastFeedComponent.AdLargeCard ||
                            it.component == ForecastFeedComponent.AdSmallCard
                }.let { weatherForecastOrderComponents ->
                    mutableWeatherForecastReorderUIModels.value = weatherForecastOrderComponents.map { component ->
                        WeatherForecastReorderUIModel(
                            forecastFeedComponent = component.component,
                            isDraggable = component.isDraggable(),
                            orderDisplayIcon = component.orderDisplayIcon,
                            orderDisplayName = component.orderDisplayName,
                            orderDisplayImage = component.orderDisplayImage,
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any failure is logged and swallowed, so the flow keeps its previous value, which
                // is empty on a first load.
                LoggerFactory.get.error(TAG, "Error while trying to create weather forecast reorder UI models - $e")
            }
        }
    }
}
