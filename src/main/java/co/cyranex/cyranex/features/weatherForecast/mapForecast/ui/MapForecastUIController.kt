/*
 * Builds map cards for the weather forecast screen, keeps every card it creates, and pushes each
 * map forecast model the view model emits into all of them. Cards share one details-click
 * listener, which reads the view model's current model to build an open-map scheme for its
 * coordinate with a Cyranex overlay, invokes it through the fragment and tracks the click. Call
 * observeMapForecast for cards to get data; a card created afterwards waits for the next emission.
 */
package co.cyranex.cyranex.features.weatherForecast.mapForecast.ui

import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenMapActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.MapCardView
import co.cyranex.core.common.OverlayType
import co.cyranex.core.viewAppearanceChangeListener.ViewAppearanceChangeListener
import co.cyranex.core.viewAppearanceChangeListener.addAppearanceListener
import org.rewedigital.katana.androidx.viewmodel.viewModel

class MapForecastUIController(weatherForecastFragment: WeatherForecastFragment) : WeatherForecastUIController(weatherForecastFragment) {

    private val viewModel: MapForecastViewModel by weatherForecastFragment.viewModel()


    /**
     * Cards stay in this list for the controller's lifetime, so each one keeps getting updates.
     */
    private val mapCardViews = mutableListOf<MapCardView>()

    /**
     * Lazy, so every card gets the same listener instance.
     */
    private val listener by lazy { createMapCardListener() }

    /**
     * Returns null when the fragment or its context is gone; otherwise the card is registered for
     * updates and appearance tracking.
     */
    internal fun createMapCard(): MapCardView? {
        return weatherForecastFragment?.context?.let {
            MapCardView(it).apply {
                this.listener = this@MapForecastUIController.listener
                addViewAppearanceChangeListener(this)
                mapCardViews.add(this)
            }
        }
    }

    fun observeMapForecast() {
        // Collection pauses while the view lifecycle is below STARTED.
        weatherForecastFragment?.viewLifecycleScope?.launchWhenStarted {
            viewModel.mapForecastUIModel.collect { mapForecastUIModel ->
                setMapViewData(mapForecastUIModel)
            }
        }
    }

    private fun addViewAppearanceChangeListener(newView: MapCardView) {
        newView.addAppearanceListener(ViewAppearanceChangeListener { appeared ->
            if (appeared) {
                Tracked.MapCard.Events.Appear().track()
            }
        })
    }

    private fun setMapViewData(mapForecastUIModel: MapForecastUIModel?) {
        mapCardViews.forEach { it.setNewLocation(mapForecastUIModel) }
    }

    private fun createMapCardListener(): MapCardView.IMapCardViewListener {
        return object : MapCardView.IMapCardViewListener {
            override fun onDetailsClick() {
                openMapView()
            }
        }
    }

    private fun openMapView() {
        // Read at click time, so the coordinate is null until a model exists.
        val coordinate = viewModel.mapForecastUIModel.value?.location?.coordinate
        val scheme = OpenMapActionMatcher.createSchemeWithData(coordinate, listOf(OverlayType.Cyranex))
        weatherForecastFragment?.let { ActionInvoker.invoke(scheme, it) }
        // Tracked even when the fragment is null and nothing is invoked.
        Tracked.MapCard.Events.CTAClicked().track()
    }
}
