/*
 * Runs the daily forecast part of the weather forecast screen. While the fragment's view is
 * started, it collects the view model's daily forecast and pushes each non-null list into one
 * lazily created ForecastAdapter, which it hands to every NextDaysCardView made through
 * createNextDaysCard. Connectivity updates go to the same adapter. Adapter callbacks either open
 * daily details or add or remove forecast tracking through the view model. The card's selector
 * opens a bottom sheet whose choice updates the shared measurement type on the adapter and every
 * card, and a tracker notification can scroll the feed to the card for a given date.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.repeatOnLifecycle

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.features.dailyDetails.ui.DailyDetailsFragment
import co.cyranex.cyranex.features.weatherForecast.ui.DEFAULT_MEASUREMENT_TYPE
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.paramType
import co.cyranex.cyranex.services.analytics.Tracked.daysAhead
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.NextDaysCardView
import co.cyranex.cyranex.views.ViewInteractionType
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.dateStringToDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

import java.util.Date
import java.util.concurrent.CancellationException

import org.rewedigital.katana.androidx.viewmodel.viewModel

internal class DailyForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    private val viewModel: DailyForecastViewModel by weatherForecastFragment.viewModel()
    /**
     * Built once on first use, from the measurement type current at that moment; each later click
     * shows the same instance.
     */
    private val parameterBottomSheet: WeatherParameterBottomSheet by lazy { createWeatherParameterBottomSheet() }
    private val uiHandler: Handler by lazy { UIHandler.get }
    private var forecastAdapter: ForecastAdapter? = null
    /**
     * Created with the controller and attached to the adapter when setAdapter first builds it.
     */
    private var adapterListener = createAdapterListener()
    private var selectedMeasurementType: MeasurementType = DEFAULT_MEASUREMENT_TYPE
    /**
     * Makes reportDryParameterSelected skip analytics for the first bottom sheet selection only.
     */
    private var isSelectingDryParameterForTheFirstTime = true
    /**
     * Set only while onTrackerClick runs, so startForecastTracking and stopForecastTracking can
     * read which row was toggled; null at all other times.
     */
    private var lastForecastItemUIModelPosition: Int? = null
    /**
     * Read again on every access, so it is null whenever the fragment reference is null.
     */
    private val weatherForecastFragmentViewLifecycleScope: LifecycleCoroutineScope?
        get() = weatherForecastFragment?.viewLifecycleScope

    fun observeDailyForecast() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start, so the adapter is fed only while the view is visible.
        weatherForecastFragmentViewLifecycleScope?.launchAndForget {
            try {
                weatherForecastFragment?.viewLifecycleOwner?.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.dailyForecastFlow.collect { forecast ->
                        forecast?.let {
                            setAdapter(forecast)
                        }
                    }
                }
            } catch (thr: Throwable) {
                // Cancellation is the normal way this collection ends when the lifecycle stops, so
                // it is not logged; any other failure is logged and ends the observation.
                if (thr is CancellationException) return@launchAndForget
                LoggerFactory.get.warning(
                    "DailyForecastUIController",
                    "Failed to observe daily forecast - $thr"
                )
            }
        }
        // launchWhenStarted pauses this collection below STARTED instead of cancelling it;
        // statuses that arrive before the first forecast creates the adapter are dropped.
        weatherForecastFragmentViewLifecycleScope?.launchWhenStarted {
            try {
                viewModel.connectivityState.collect { status ->
                    forecastAdapter?.onConnectivityChanged(status)
                }
            } catch (thr: Throwable) {
                if (thr.isCoroutineCancellationException()) {
                    return@launchWhenStarted
                }
                LoggerFactory.get.warning(
                    "DailyForecastUIController",
                    "Failed to observe connectivity state - $thr"
                )
            }
        }
    }

    fun handleForecastTrackerNotification(
        notificationActionType: HYPNotificationActionType,
        safeArguments: Bundle
    ) {
        // Only a String result is used; a non-String value or a string that fails the yyyy-MM-dd
        // parse leads to no scroll.
        val dateString = notificationActionType.bundleUnpacker?.unpackAnyBundle(safeArguments) as? String
        dateString?.dateStringToDate("yyyy-MM-dd")?.let { trackedDate ->
            scrollToForecastWithDate(trackedDate)
        }
    }

    private fun scrollToForecastWithDate(trackedDate: Date) {
        // Posted to the UI handler, so the offset is measured on a later main-thread turn rather
        // than inline with the notification handling.
        val scrollAction = Runnable {
            weatherForecastFragment?.let { forecastFragment ->
                if (forecastFragment.view == null) return@let
                val yValue = getYOffsetForDate(trackedDate)
                // Zero also covers the fallback from getYOffsetForDate when no matching view
                // exists, so a failed lookup never scrolls.
                if (yValue <= 0) return@let
                forecastFragment.viewBinding.weatherForecastFragmentFeedScrollView.smoothScrollTo(0, yValue)
            }
        }
        uiHandler.post(scrollAction)
    }

    /**
     * Maps the date to the adapter's item view tag, finds that tagged view in the fragment's view
     * tree and returns its top. Any null along the chain yields 0. The top is relative to the
     * view's direct parent.
     */
    private fun getYOffsetForDate(date: Date): Int {
        return weatherForecastFragment?.let { fragment ->
            forecastAdapter?.let { adapter ->
                adapter.getItemViewTagByDate(date)?.let { tag ->
                    fragment.view?.findViewWithTag<View>(tag)?.top
                }
            }
        } ?: 0
    }

    private fun setAdapter(forecast: List<IDailyForecastItemUIModel>) {
        // The adapter is created once, with DEFAULT_MEASUREMENT_TYPE. Later lists only replace its
        // data, so its listener and check states stay in place.
        if (forecastAdapter == null) {
            forecastAdapter = ForecastAdapter(DEFAULT_MEASUREMENT_TYPE).apply {
                listener = adapterListener
            }
        }
        forecastAdapter?.updateData(forecast)
        // Every registered card is given the adapter again on each forecast emission.
        nextDaysCardViews.forEach { nextDaysCardView ->
            nextDaysCardView.setAdapter(forecastAdapter)
        }
    }

    /**
     * Filled by createNextDaysCard and never pruned here, so each created card keeps receiving
     * adapter and parameter updates.
     */
    private val nextDaysCardViews = mutableListOf<NextDaysCardView>()

    /**
     * Returns null when there is no fragment or context. Otherwise the new card starts with the
     * current measurement type and is registered for later updates.
     */
    fun createNextDaysCard() = weatherForecastFragment?.context?.let { context ->
        NextDaysCardView(context).apply {
            listener = nextDaysCardListener
            setDailyWeatherParameterSelectorColor(ContextCompat.getColor(context, R.color.colorTextAccent))
            setDailyWeatherParameterSelector(selectedMeasurementType)
            nextDaysCardViews.add(this)
        }
    }

    private fun createAdapterListener(): ForecastAdapter.IForecastAdapterListener {
        return object : ForecastAdapter.IForecastAdapterListener {
            override fun onDetailsClick(
                forecastItemUIModel: DailyForecastDayUIModel,
                position: Int
            ) {
                Tracked.DailyCard.Events.DayClicked().daysAhead(getDaysAhead(position))
                    .track()
                openDailyDetails(forecastItemUIModel)
            }

            override fun onTrackerClick(
                forecastItemUIModel: DailyForecastDayUIModel,
                position: Int,
                isChecked: Boolean,
                viewInteractionType: ViewInteractionType
            ) {
                // The position is stored before tracking starts or stops and cleared afterwards,
                // because the helpers read the field rather than take the position as a parameter.
                lastForecastItemUIModelPosition = position
                if (isChecked) {
                    Tracked.DailyCard.Events.DayTrack().daysAhead(getDaysAhead(position))
                        .track()
                    startForecastTracking(forecastItemUIModel)
                } else {
                    Tracked.DailyCard.Events.DayUntrack().daysAhead(getDaysAhead(position))
                        .track()
                    stopForecastTracking()
                }
                lastForecastItemUIModelPosition = null
            }
        }
    }

    /**
     * Rows are zero-based, so position 0 is reported as 1 day ahead and position 2 as 3.
     */
    private fun getDaysAhead(position: Int) = position + 1

    private fun startForecastTracking(forecastItemUIModel: DailyForecastDayUIModel) {
        viewModel.addForecastTracking(forecastItemUIModel)
        // Sets the model's watched flag directly, then updates the adapter's check state at the
        // row stored by onTrackerClick.
        forecastItemUIModel.isWatched = true
        // Mark the tracked position as checked in the adapter
        forecastAdapter?.setCheckedInPosition(lastForecastItemUIModelPosition, false)
    }

    private fun openDailyDetails(forecastItemUIModel: DailyForecastDayUIModel) {
        weatherForecastFragment?.let { fragment ->
            DailyDetailsFragment.open(
                fragment,
                forecastItemUIModel.observationDate.time,
                forecastItemUIModel.location
            )
        }
    }

    private fun stopForecastTracking() {
        // The day is read from the adapter at the stored position rather than from the clicked
        // model. If no item is there, neither the checkbox nor tracking changes.
        val watchedForecast =
            forecastAdapter?.getDayItemInPosition(lastForecastItemUIModelPosition)
        if (watchedForecast != null) {
            // Mark the tracked position as unchecked in the adapter
            forecastAdapter?.setUncheckedInPosition(lastForecastItemUIModelPosition, false)
            viewModel.stopForecastTracking(
                watchedForecast.observationDate,
                watchedForecast.coordinate,
                watchedForecast.getLocationName()
            )
        }
    }

    private fun createWeatherParameterBottomSheet(): WeatherParameterBottomSheet {
        return WeatherParameterBottomSheet.create(
            selectedMeasurementType,
            object : WeatherParameterBottomSheet.IWeatherParameterBottomSheetListener {
                override fun onWeatherParameter(selectedMeasurementType: MeasurementType) {
                    // Reporting runs before the field changes, so the first-time flag is checked
                    // against the earlier selection state.
                    reportDryParameterSelected(selectedMeasurementType)
                    this@DailyForecastUIController.selectedMeasurementType =
                        selectedMeasurementType

                    // Applies the new type to the adapter, when one exists, and then to each
                    // card's selector so all displays agree.
                    forecastAdapter?.apply {
                        setMeasurementType(this@DailyForecastUIController.selectedMeasurementType)
                    }

                    nextDaysCardViews.forEach { nextDaysCardView ->
                        nextDaysCardView.setDailyWeatherParameterSelector(selectedMeasurementType)
                    }
                }
            }
        )
    }

    private fun reportDryParameterSelected(measurementType: MeasurementType) {
        // The first call only clears the flag. The second and later calls send ChangeWeatherParam
        // with the type's analyticsName.
        if (isSelectingDryParameterForTheFirstTime) {
            isSelectingDryParameterForTheFirstTime = false
        } else {
            Tracked.DailyCard.Events.ChangeWeatherParam().paramType(measurementType.analyticsName)
                .track()
        }
    }

    /**
     * Created on first access, when the first card is built, and shared by every card.
     */
    private val nextDaysCardListener by lazy {
        createNextDaysCardListener()
    }

    private fun createNextDaysCardListener(): NextDaysCardView.INextDaysCardListener {
        return object : NextDaysCardView.INextDaysCardListener {
            override fun onParameterSelectorClick() {
                showWeatherParameterSheet()
            }

            private fun showWeatherParameterSheet() {
                // Shown through the fragment's parentFragmentManager; nothing happens when the
                // fragment is null.
                weatherForecastFragment
                    ?.parentFragmentManager
                    ?.let { fragmentManager ->
                        parameterBottomSheet.show(fragmentManager)
                    }
            }
        }
    }
}
