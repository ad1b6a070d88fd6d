/*
 * Builds pollen cards and keeps them filled with the realtime part of the selected location's
 * weather. Each card made by createPollenCard joins a shared list and at once gets whatever
 * weather the view model already holds. observePollenForecast then pushes later updates to every
 * card in that list. It binds to the fragment's view lifecycle, so it must be called once the
 * fragment's view exists.
 */
package co.cyranex.cyranex.features.weatherForecast.pollenForecast.ui

import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.views.PollenCardView
import co.cyranex.cyranex.views.PollenCardView.IPollenCardListener
import co.cyranex.statefulLiveData.core.StatefulData

import org.rewedigital.katana.androidx.viewmodel.viewModel

internal class PollenForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    private val viewModel by weatherForecastFragment.viewModel<PollenForecastViewModel>()

    /**
     * Every card made by createPollenCard; setPollenData writes to all of them.
     */
    private val pollenCardViews = mutableListOf<PollenCardView>()
    /**
     * Built when the first card asks for it, then the same instance is given to every card.
     */
    private val listener: IPollenCardListener by lazy { createPollenCardListener() }

    /**
     * Returns null, and adds nothing to the list, when the fragment or its context is absent.
     */
    fun createPollenCard(): PollenCardView? {
        return weatherForecastFragment?.context?.let { context ->
            PollenCardView(context).also {
                it.listener = listener
                pollenCardViews.add(it)
                // Weather that came before this card was built is handed on to it now.
                setPollenData(viewModel.selectedLocationWeatherData.value?.tryGetLocationWeatherData())
            }
        }
    }

    /**
     * Does nothing when the fragment is absent, so no updates reach the cards.
     */
    fun observePollenForecast() {
        weatherForecastFragment
            ?.let { fragment ->
                viewModel.selectedLocationWeatherData
                    .observe(fragment.viewLifecycleOwner, { statefulLocationWeatherData ->
                        when (statefulLocationWeatherData) {
                            is StatefulData.Success ->
                                setPollenData(statefulLocationWeatherData.data)
                            is StatefulData.Loading ->
                                setPollenData(statefulLocationWeatherData.tryGetLocationWeatherData())
                            else -> Unit
                        }
                    })
            }
    }

    private fun setPollenData(data: LocationWeatherData?) {
        // Null means there is no weather yet, so the cards keep their current content.
        data ?: return

        pollenCardViews.forEach {
            // Only the realtime section of the weather reaches the cards.
            it.setData(data.weatherData.realtime)
        }
    }

    private fun createPollenCardListener(): IPollenCardListener {
        return (object : IPollenCardListener {
            override fun onCardClick() {
            }
        })
    }
}
