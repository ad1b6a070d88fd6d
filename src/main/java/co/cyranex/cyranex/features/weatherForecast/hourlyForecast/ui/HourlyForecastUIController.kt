/*
 * Feeds the hourly summary cards on the forecast screen from the view model's LiveData and sends
 * card interactions to analytics and to the hourly details screen. createHourlySummaryCard builds
 * each card, registers it in a shared list and gives it the one shared listener.
 * observeHourlyForecast waits for the root view's layout, then subscribes to four streams, and
 * each emission is pushed into every registered card. StatefulData values are unwrapped so that
 * Success data or Loading's loadingData is used, and errors are logged. Clicks on the details
 * button, a time-of-day point or an hour read the selected location once and open details from a
 * start date.
 */
package co.cyranex.cyranex.features.weatherForecast.hourlyForecast.ui

import androidx.core.view.doOnLayout
import co.cyranex.cyranex.features.hourlyDetails.ui.HourlyDetailsFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.analytics.Tracked.Forecast
import co.cyranex.cyranex.services.analytics.Tracked.HourlyCard
import co.cyranex.cyranex.services.analytics.Tracked.dayTime
import co.cyranex.cyranex.services.analytics.Tracked.hour
import co.cyranex.cyranex.services.analytics.Tracked.screen
import co.cyranex.cyranex.services.analytics.Tracked.tabName
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.hourlySummaryCard.HourlyCardItemUIModel
import co.cyranex.cyranex.views.hourlySummaryCard.HourlySummaryCard
import co.cyranex.cyranex.views.hourlySummaryCard.IHourlySummaryCardListener
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayPoint
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.hour
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel
import java.util.Date

class HourlyForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    /**
     * Resolved through the fragment's viewModel() delegate, so it is only created on first use.
     */
    private val viewModel: HourlyForecastViewModel by weatherForecastFragment.viewModel()

    /**
     * Every card built by createHourlySummaryCard. The observers walk this list at emission time,
     * so a card added after an emission gets only later values. Nothing here removes cards.
     */
    private val hourlySummaryCardViews = arrayListOf<HourlySummaryCard>()
    /**
     * Lazy, so all cards share a single listener instance.
     */
    private val hourlySummaryCardListener by lazy {
        createHourlySummaryCardListener()
    }

    /** The model last handed to the cards; one that waits for a card's layout is set only if still the latest. */
    private var latestSummaryCardUIModel: HourlyForecastViewModel.SummaryCardUIModel? = null

    /**
     * Returns null when the fragment or its context is gone, and in that case no card is
     * registered.
     */
    fun createHourlySummaryCard(): HourlySummaryCard? {
        val context = weatherForecastFragment?.context ?: return null
        return HourlySummaryCard(context).apply {
            this.hourlySummaryCardListener = this@HourlyForecastUIController.hourlySummaryCardListener
            hourlySummaryCardViews.add(this)
        }
    }

    /**
     * doOnLayout runs right away if the root is already laid out, otherwise after the next layout.
     * Each call adds another set of observers.
     */
    fun observeHourlyForecast() {
        //Start observing only once the root view is laid out
        weatherForecastFragment?.viewBinding?.root?.doOnLayout { weatherForecastFragment?.let {
                observeSummaryCardUIModel(it)
                observeHourlyTabData(it)
                observeRealtimeSummary(it)
            }
        }
    }

    private fun observeSummaryCardUIModel(weatherForecastFragment: WeatherForecastFragment) {
        viewModel.summaryCardUIModel.observe(weatherForecastFragment.viewLifecycleOwner) { summaryCardUIModelStatefulData ->
            val summaryCardUIModel = tryGetTimeOfDayPoints(summaryCardUIModelStatefulData) ?: return@observe
            hourlySummaryCardViews.forEach { summaryCard ->
                setDataToSummaryCard(summaryCard, summaryCardUIModel)
            }
        }
    }

    /**
     * latestSummaryCardUIModel is one field for all cards, so the model that was set last wins for
     * every card.
     */
    private fun setDataToSummaryCard(summaryCard: HourlySummaryCard, summaryCardUIModel: HourlyForecastViewModel.SummaryCardUIModel) {
        latestSummaryCardUIModel = summaryCardUIModel
        //We set the time of day points only after the card is laid out, unless a newer model came meanwhile
        summaryCard.doOnLayout {
            // Identity check, for example: model A arrives before the card is laid out, then B
            // arrives. When layout happens, A's callback sees that the latest model is B and
            // skips, while B's callback applies B's items.
            if (summaryCardUIModel === latestSummaryCardUIModel) summaryCard.setTimeOfDayPoints(summaryCardUIModel.items)
        }
    }

    private fun observeHourlyTabData(weatherForecastFragment: WeatherForecastFragment) {
        viewModel.hourlyCardItemUIModels.observe(weatherForecastFragment.viewLifecycleOwner) {
            // An error or missing data becomes an empty list, so the cards clear their hourly
            // items instead of keeping stale ones.
            val hourlyCardItemUIModels = tryGetHourlyCardItemUIModels(it) ?: emptyList()
            hourlySummaryCardViews.forEach { summaryCard ->
                summaryCard.setHourlyCardItemUIModels(
                    hourlyCardItemUIModels
                )
            }
        }

        // While a new location is loading, the hourly adapters are reset so rows from the previous
        // location are not shown.
        viewModel.selectedLocation.observe(weatherForecastFragment.viewLifecycleOwner) { selectedLocationStatefulData ->
            if (selectedLocationStatefulData is StatefulData.Loading) {
                hourlySummaryCardViews.forEach { summaryCard ->
                    summaryCard.resetHourlyAdapter()
                }
            }
        }
    }

    private fun observeRealtimeSummary(weatherForecastFragment: WeatherForecastFragment) {
        viewModel.summaryWebMarkup.observe(weatherForecastFragment.viewLifecycleOwner) { summaryWebMarkup ->
            hourlySummaryCardViews.forEach { summaryCard ->
                summaryCard.setSummary(summaryWebMarkup)
            }
        }
    }

    /**
     * Loading may carry earlier data. The safe cast turns any loadingData that is not a model into
     * null instead of throwing.
     */
    private fun tryGetTimeOfDayPoints(summaryCardUIModelStatefulData: StatefulData<HourlyForecastViewModel.SummaryCardUIModel?>): HourlyForecastViewModel.SummaryCardUIModel? {
        return when (summaryCardUIModelStatefulData) {
            is StatefulData.Success -> summaryCardUIModelStatefulData.data
            is StatefulData.Loading ->
                summaryCardUIModelStatefulData.loadingData as? HourlyForecastViewModel.SummaryCardUIModel
            is StatefulData.Error -> {
                LoggerFactory.get.error("HourlyForecastUIController", "Failed to get time of day points - ${summaryCardUIModelStatefulData.throwable}")
                null
            }
        }
    }

    private fun openHourlyDetailsForSelectedLocation(startDate: Date) {
        weatherForecastFragment?.let {
            // Reads the selected location once. Only a Success value opens details; Loading or
            // Error does nothing.
            viewModel.selectedLocation.observeOnce(it.viewLifecycleOwner) { location ->
                if (location is StatefulData.Success) {
                    HourlyDetailsFragment.open(location.data, startDate, null, it)
                }
            }
        }
    }

    /**
     * The cast only checks for List at runtime, not the element type, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun tryGetHourlyCardItemUIModels(hourlyCardItemUIModelsStatefulData: StatefulData<List<HourlyCardItemUIModel>?>): List<HourlyCardItemUIModel>? {
        return when (hourlyCardItemUIModelsStatefulData) {
            is StatefulData.Success -> hourlyCardItemUIModelsStatefulData.data
            is StatefulData.Loading -> hourlyCardItemUIModelsStatefulData.loadingData as? List<HourlyCardItemUIModel>
            is StatefulData.Error -> {
                LoggerFactory.get.error("HourlyForecastUIController", "Failed to get hourly card item UI models - ${hourlyCardItemUIModelsStatefulData.throwable}")
                null
            }
        }
    }

    private fun createHourlySummaryCardListener() = object : IHourlySummaryCardListener {
            override fun onDetailsButtonClick() {
                // The details button opens hourly details starting from the current time.
                HourlyCard.Events.CTAClicked().screen(Forecast.Screens.Main().screenName).track()
                openHourlyDetailsForSelectedLocation(SystemDate.now())
            }

            override fun onTimeOfDayClick(timeOfDayPoint: TimeOfDayPoint) {
                HourlyCard.Events.DayPartItemClicked().dayTime(timeOfDayPoint.timeOfDay.getAnalyticsValue()).screen(Forecast.Screens.Main().screenName)
                    .track()

                // A point whose observation time has no value tracks the click but opens nothing.
                timeOfDayPoint.observationTime.value?.let {
                    openHourlyDetailsForSelectedLocation(it)
                }
            }

            override fun onHourlyItemClick(observationTime: Date) {
                // The event is tagged with the hour of the clicked time before tracking.
                val hourItemClicked = HourlyCard.Events.HourItemClicked().screen(Forecast.Screens.Main().screenName)
                if (observationTime != null) {
                    hourItemClicked.hour(observationTime.hour)
                }
                hourItemClicked.track()

                if(observationTime != null) {
                    openHourlyDetailsForSelectedLocation(observationTime)
                }
            }

            override fun onSummaryTabClick() {
                // Tab clicks are only tracked; switching tabs is left to the card.
                HourlyCard.Events.TabClicked().screen(Forecast.Screens.Main().screenName)
                    .tabName(IHourlySummaryCardListener.HourlySummaryCardTab.Summary.analyticsValue)
                    .track()
            }

            override fun onHourlyTabClick() {
                HourlyCard.Events.TabClicked().screen(Forecast.Screens.Main().screenName)
                    .tabName(IHourlySummaryCardListener.HourlySummaryCardTab.Hourly.analyticsValue)
                    .track()
            }

            override fun onHourlyScroll() {
                // Scroll events are tagged with the Hourly tab and the main forecast screen.
                HourlyCard.Events.Scrolled().tabName(IHourlySummaryCardListener.HourlySummaryCardTab.Hourly.analyticsValue).screen(Forecast.Screens.Main().screenName)
                    .track()
            }

            override fun onHourlyPremiumHintCLick() {
            }
        }
}
