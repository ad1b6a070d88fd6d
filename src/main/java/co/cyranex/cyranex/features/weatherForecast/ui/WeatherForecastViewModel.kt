/*
 * Backs the weather forecast screen by exposing the selected location's weather data, the visible
 * content type and an ordered feed of components. `isThereWeatherDataForOfflineMode` combines the
 * selected location with its weather data and tracks, per coordinate, whether a first load has
 * finished. `refreshDynamicFeedOrderIfNeeded` builds the feed on `defaultDispatcher`: it merges ad
 * slots into the base order, then adds predefined positioned components. It clears
 * `isFeedOrderingFinished` before each rebuild. The flag is set again either by the refresh itself
 * when the order is unchanged, or by a caller invoking `finishedFeedCreation`.
 */
package co.cyranex.cyranex.features.weatherForecast.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.rating.domain.IRatingUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastAdsOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.WeatherForecastAdType
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.WeatherForecastFeedOrderComponent
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.core.common.Coordinate
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.putValue
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.CoroutineContext

class WeatherForecastViewModel(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val deviceLocationUseCase: IDeviceLocationUseCase,
    private val ratingUseCase: IRatingUseCase,
    private val weatherForecastOrderUseCase: IWeatherForecastOrderUseCase,
    private val weatherForecastAdsOrderUseCase: IWeatherForecastAdsOrderUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {
    /**
     * Holds the latest refresh, so that starting a new refresh cancels the previous one and only
     * the newest computation writes the order.
     */
    private var refreshDynamicFeedOrderJob: Job? = null

    val contentType: MutableLiveData<WeatherForecastContentType> = mutableLiveDataOf(WeatherForecastContentType.Main)

    private val mutableFeedOrderFlow = MutableStateFlow<List<ForecastFeedComponent>>(listOf())
    private val mutableIsFeedOrderingFinished = MutableStateFlow(false)
    val feedOrderFlow: StateFlow<List<ForecastFeedComponent>> = mutableFeedOrderFlow.asStateFlow()

    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> = selectedLocationUseCase.locationWeatherData

    val isFeedOrderingFinished: StateFlow<Boolean> = mutableIsFeedOrderingFinished.asStateFlow()

    /**
     * Maps each coordinate to whether its first load is still pending; a missing key counts as
     * pending.
     */
    private val isSelectedLocationValidDataFirstLoadMap = mutableMapOf<Coordinate, Boolean>()

    /**
     * Emits true when there is no usable location or coordinate, so the offline state is only
     * reported for a known location.
     */
    val isThereWeatherDataForOfflineMode: Flow<Boolean> = combine(
        selectedLocationUseCase.selectedLocation,
        selectedLocationWeatherData.asFlow()
    ) { activeLocation, weatherData ->
        val location = when (activeLocation) {
            is StatefulData.Success -> activeLocation.data
            is StatefulData.Loading -> activeLocation.loadingData as? Location
            else -> null
        } ?: return@combine true
        val locationCoordinate = location.coordinate ?: return@combine true
        // While a location's first load is still in progress, data is reported as available
        val isSelectedLocationFirstLoad =
            isSelectedLocationValidDataFirstLoadMap[locationCoordinate] ?: true
        if (isSelectedLocationFirstLoad && weatherData is StatefulData.Loading) {
            return@combine true
        }
        // The first non-Loading emission ends the first-load phase, so later Loading emissions for
        // this coordinate are judged by their actual data like any other.
        if (isSelectedLocationFirstLoad) {
            isSelectedLocationValidDataFirstLoadMap[locationCoordinate] = false
        }
        val validData = weatherData.tryGetLocationWeatherData()?.weatherData != null
        return@combine validData
    }

    fun loadWeatherData() {
        selectedLocationUseCase.loadData(
            "weather for selected location due to weather forecast's error try again click"
        )
    }

    fun setContent(contentType: WeatherForecastContentType) {
        this.contentType.putValue(contentType)
    }

    fun shouldAskForRating() = ratingUseCase.shouldAskForRating()

    /**
     * Reads only the current value and does not observe later changes.
     */
    fun isDeviceLocationError() = deviceLocationUseCase.deviceLocation.value is StatefulData.Error

    fun refreshDynamicFeedOrderIfNeeded() {
        // Reset before launching, so observers see the feed as unfinished for the whole
        // recomputation.
        mutableIsFeedOrderingFinished.value = false
        refreshDynamicFeedOrderJob?.cancel()
        refreshDynamicFeedOrderJob = viewModelScope.launchAndForget(defaultDispatcher) {
            val components = weatherForecastOrderUseCase.getOrderWithoutPredefinedPositionedComponents().toMutableList()
            // Inserting from the highest position down keeps each position relative to the base
            // list. With base [A,B,C] and ads at 1 and 2, the ad at 2 gives [A,B,X2,C], then the
            // ad at 1 gives [A,X1,B,X2,C]. Positions at or past the current size are appended.
            weatherForecastAdsOrderUseCase.weatherForecastAdsOrder.sortedByDescending { it.position }.forEach { ad ->
                val component = WeatherForecastFeedOrderComponent(ad.adType.toForecastFeedComponent())
                if (ad.position < components.count()) {
                    components.add(ad.position, component)
                } else {
                    components.add(component)
                }
            }
            // Predefined components are applied after the ads are merged, and only the component
            // values are kept for the flow.
            val finalOrder = weatherForecastOrderUseCase.addPredefinedPositionedComponents(components).map { it.component }
            // A StateFlow does not emit a value equal to its current one, so an unchanged order
            // would never trigger a rebuild downstream. In that case the flag is marked finished
            // here instead.
            if (mutableFeedOrderFlow.value != finalOrder) {
                mutableFeedOrderFlow.value = finalOrder
            } else {
                finishedFeedCreation()
            }
        }
    }

    fun finishedFeedCreation() {
        mutableIsFeedOrderingFinished.value = true
    }
}

/**
 * Because this `when` is an expression, it must cover every ad type, so any new type needs a
 * branch here.
 */
private fun WeatherForecastAdType.toForecastFeedComponent() = when (this) {
    WeatherForecastAdType.Small -> ForecastFeedComponent.AdSmallCard
    WeatherForecastAdType.Medium -> ForecastFeedComponent.AdSmallCard
    WeatherForecastAdType.Large -> ForecastFeedComponent.AdLargeCard
}
