/*
 * Runs the health cards inside the weather forecast fragment, keeping each HealthCardView it
 * creates in a list and passing realtime weather and connectivity changes to all of them.
 * createHealthCard builds a card with the shared click listener and the remote-config UV switch.
 * observeHealthForecast binds to viewLifecycleOwner and the view lifecycle scope, so it needs the
 * fragment's view to exist. Card clicks read the selected location once and open air quality or
 * hourly UV details. postOpenWeatherGuide opens air quality details one hour ahead.
 */
package co.cyranex.cyranex.features.weatherForecast.healthForecast.ui

import co.cyranex.cyranex.features.airQualityDetails.ui.AirQualityDetailsFragment
import co.cyranex.cyranex.features.hourlyDetails.ui.HourlyDetailsFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.HealthCardView
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addHour
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel

class HealthForecastUIController(weatherForecastFragment: WeatherForecastFragment) :
    WeatherForecastUIController(weatherForecastFragment) {
    private val viewModel: HealthForecastViewModel by weatherForecastFragment.viewModel()
    private val uiHandler by lazy { UIHandler.get }
    /**
     * This class only ever adds to this list, so every card created keeps getting data and
     * connectivity updates.
     */
    private val healthCardViews = mutableListOf<HealthCardView>()
    /**
     * Lazy, so all cards share one listener, built when the first card is made.
     */
    private val listener by lazy { createHealthCardListener() }

    /**
     * Returns null and tracks no card when the fragment or its context is gone.
     */
    fun createHealthCard() =
        weatherForecastFragment?.context?.let {
            HealthCardView(it).apply {
                this.listener = this@HealthForecastUIController.listener
                setUVSectionVisibility(RemoteConfigManager.config.shouldShowUVIndexInHealthCard)
                healthCardViews.add(this)
                // Weather that came before this card was built is handed on to it now.
                viewModel.selectedLocationWeatherData.value?.tryGetLocationWeatherData()?.let { setData(it.weatherData.realtime) }
            }
        }

    fun observeHealthForecast() {
        weatherForecastFragment?.apply {
            viewModel.selectedLocationWeatherData.observe(viewLifecycleOwner) {
                when (it) {
                    is StatefulData.Success -> {
                        setHealthData(it.data)
                    }
                    is StatefulData.Loading -> {
                        // Passes on whatever data the loading state can provide; a null result
                        // leaves the cards unchanged.
                        setHealthData(it.tryGetLocationWeatherData())
                    }
                    else -> Unit
                }
            }
        }

        // The collection runs only once the lifecycle has started, and connectivity states go to
        // every tracked card.
        weatherForecastFragment?.viewLifecycleScope?.launchWhenStarted {
            try {
                viewModel.connectivityState.collect { connectivityState ->
                    updateConnectivityChanged(connectivityState)
                }
            } catch (e: Throwable) {
                // Cancellation is the normal end when the scope stops, so it is not logged; any
                // other failure is logged and ends the collection.
                if (e.isCoroutineCancellationException()) {
                    return@launchWhenStarted
                }
                LoggerFactory.get.warning("HealthForecastUIController", "Failed to observe connectivity state - $e")
            }
        }
    }

    /**
     * Null data is ignored, so cards keep their last shown values.
     */
    private fun setHealthData(data: LocationWeatherData?) {
        data?.also {
            healthCardViews.forEach { healthCardView ->
                healthCardView.setData(data.weatherData.realtime)
            }
        }
    }

    fun updateConnectivityChanged(connectivityState: ConnectivityStatus) {
        healthCardViews.forEach { healthCardView ->
            healthCardView.onConnectivityChanged(connectivityState)
        }
    }

    /**
     * Queues the opening on the UI handler instead of running it inline.
     */
    fun postOpenWeatherGuide() {
        uiHandler.post { openWeatherGuide() }
    }

    private fun createHealthCardListener() = object : HealthCardView.IHealthCardListener {
        override fun onAirQualityClick() {
            weatherForecastFragment?.apply {
                Tracked.HealthCard.Events.AQClicked().track()

                // Only a Success value opens the details screen; any other state opens nothing.
                viewModel.selectedLocationWeatherData.observeOnce(viewLifecycleOwner) {
                    if (it is StatefulData.Success) {
                        AirQualityDetailsFragment.open(
                            it.data.location,
                            SystemDate.now(),
                            WeatherDataType.AirQuality,
                            this
                        )
                    }
                }
            }
        }

        override fun onUVClick() {
            weatherForecastFragment?.apply {
                Tracked.HealthCard.Events.UVIClicked().track()

                viewModel.selectedLocationWeatherData.observeOnce(viewLifecycleOwner) {
                    if (it is StatefulData.Success) {
                        HourlyDetailsFragment.open(
                            it.data.location,
                            SystemDate.now(),
                            WeatherDataType.UV,
                            this
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens air quality details for one hour after now, with no data type given.
     */
    private fun openWeatherGuide() {
        weatherForecastFragment?.apply {
            // Requires the selected location data to be present. Otherwise nothing is
            // opened.
            val location = viewModel.selectedLocationWeatherData.value?.tryGetLocationWeatherData()?.location ?: return@apply
            AirQualityDetailsFragment.open(location, SystemDate.now().addHour(), null, this)
        }
    }
}
