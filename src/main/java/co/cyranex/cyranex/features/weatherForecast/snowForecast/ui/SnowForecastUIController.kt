/*
 * Passes the snow accumulation data from SnowForecastViewModel to every SnowAccumulationCardView
 * this controller builds, and opens hourly details when a card is tapped. Each new card is added
 * to a list. Each collected list is stored and then pushed to all listed cards, so a card built
 * after data arrived still gets the last list. Collection starts only after
 * observeSnowAccumulationForecast is called.
 */
package co.cyranex.cyranex.features.weatherForecast.snowForecast.ui

import androidx.lifecycle.Observer

import co.cyranex.cyranex.features.hourlyDetails.ui.HourlyDetailsFragment
import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationCardView
import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationUIModel
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.observeSuccessOnce
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.showOrHideByCondition

import java.util.Date

import org.rewedigital.katana.androidx.viewmodel.viewModel

class SnowForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    private val viewModel by weatherForecastFragment.viewModel<SnowForecastViewModel>()
    /**
     * Every card built by createSnowAccumulationCard; each collected list goes to all of them.
     */
    private val snowAccumulationCardViews = mutableListOf<SnowAccumulationCardView>()
    /**
     * The last items collected, handed on to a card built after them.
     */
    private var snowAccumulationUIModels: List<SnowAccumulationUIModel>? = null
    /**
     * Lazy, so all cards share one listener instance.
     */
    private val listener by lazy { createSnowAccumulationCardListener() }

    /**
     * Returns null and registers nothing when the fragment or its context is gone.
     */
    fun createSnowAccumulationCard(): SnowAccumulationCardView? = weatherForecastFragment?.context?.let {
        SnowAccumulationCardView(it).apply {
            this.listener = this@SnowForecastUIController.listener
            snowAccumulationCardViews.add(this)
            // Replays the last stored list, so a late card does not have to wait for the next
            // emission.
            snowAccumulationUIModels?.let { setSnowAccumulationData(it) }
        }
    }

    fun observeSnowAccumulationForecast() {
        // Does nothing without a fragment; launchWhenStarted suspends collecting while the view
        // lifecycle is below started.
        weatherForecastFragment?.viewLifecycleScope?.launchWhenStarted {
            viewModel.snowAccumulationUIModels.collect { setSnowAccumulationData(it) }
        }
    }

    internal fun setSnowAccumulationData(data: List<SnowAccumulationUIModel>) {
        snowAccumulationUIModels = data
        snowAccumulationCardViews.forEach {
            // An empty list hides each card and a non-empty one shows it.
            it.showOrHideByCondition(data.isNotEmpty())
            it.setSnowAccumulationUIModels(data)
        }
    }

    private fun createSnowAccumulationCardListener(): SnowAccumulationCardView.ISnowAccumulationCardViewListener =
        object : SnowAccumulationCardView.ISnowAccumulationCardViewListener {
            // Both callbacks ignore what was tapped and open details starting at the current time.
            override fun onDetailsClick() = openHourlyDetailsForSelectedLocation(SystemDate.now())
            override fun onItemClick(item: SnowAccumulationUIModel) = openHourlyDetailsForSelectedLocation(SystemDate.now())
        }

    private fun openHourlyDetailsForSelectedLocation(startDate: Date) {
        // Waits for the selected location to arrive as a success, then opens snow accumulation
        // hourly details from startDate; nothing happens once the fragment is gone.
        weatherForecastFragment?.let { fragment ->
            viewModel.selectedLocation.observeSuccessOnce(fragment.viewLifecycleOwner, Observer<Location> { location ->
                HourlyDetailsFragment.open(location, startDate, WeatherDataType.SnowAccumulation, fragment)
            })
        }
    }
}
