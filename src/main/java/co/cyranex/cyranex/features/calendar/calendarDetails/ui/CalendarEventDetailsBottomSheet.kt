/*
 * Shows a bottom sheet with one calendar event's details and its weather: summary, address, date,
 * day and time range, an hourly forecast list and a daily summary. The event must be handed in
 * through setCalendarEvent before onCreate, because onCreate passes it to the view model once.
 * Once the view exists, the sheet subscribes to three view-model streams and fills the titles. The
 * location stream drives the loading and error views and then decides whether to offer the
 * stop-watching action. Both close and stop-watching go through dismiss, which tells the listener
 * about the event and the removal choice and then clears the event.
 */
package co.cyranex.cyranex.features.calendar.calendarDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.databinding.SheetFragmentCalendarEventDetailsBinding
import co.cyranex.cyranex.features.calendar.calendarDetails.di.ICalendarEventDetailsInjectable
import co.cyranex.cyranex.features.calendar.ui.CalendarEventListItem
import co.cyranex.cyranex.features.weatherForecast.ui.DEFAULT_MEASUREMENT_TYPE
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToDayName
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.convertToMonthNameAndDayOfMonth
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.statefulLiveData.core.subscribe
import org.rewedigital.katana.androidx.viewmodel.viewModel

class CalendarEventDetailsBottomSheet : CyranexBottomSheetFragment(),

    ICalendarEventDetailsInjectable {

    private lateinit var viewBinding: SheetFragmentCalendarEventDetailsBinding

    override val tagName: String
        get() = "CalendarEventDetailsBottomSheet"

    private val viewModel: CalendarEventDetailsViewModel by viewModel()
    /**
     * Set only by setCalendarEvent and cleared in dismiss; once cleared, the titles and the
     * stop-watching check treat the event as missing.
     */
    private var calendarEventItem: CalendarEventListItem? = null

    var listener: ICalendarEventDetailsBottomSheetListener? = null

    /**
     * Only the stop-watching click sets this to true, and reset clears it on every new view;
     * dismiss passes it to the listener as isRemoved.
     */
    private var shouldRemoveEvent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads calendarEventItem at this moment, so an event set after onCreate never reaches the
        // view model; the view model may then receive null.
        updateSelectedEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SheetFragmentCalendarEventDetailsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers subscribe, so the loading view shows first and a removal
        // choice from an earlier view does not carry over.
        reset()
        observeLocationWeatherData()
        observeHourlyWeatherData()
        observeTodayWeatherData()
        setTitles()
        setCloseButton()
    }

    /**
     * Only stores the item; it neither updates the view model nor redraws the titles.
     */
    fun setCalendarEvent(newCalendarEventItem: CalendarEventListItem) {
        this.calendarEventItem = newCalendarEventItem
    }

    private fun observeLocationWeatherData() {
        viewModel.locationWeatherData.subscribe(viewLifecycleOwner)
            .onSuccess {
                viewBinding.calendarEventDetailsSheetError.hide()
                viewBinding.calendarEventDetailsSheetLoading.hide()
                // Both success and error re-check the stop-watching row, so it can appear even
                // when the weather failed to load.
                setStopWatchingDay()
            }
            .onLoading {
                viewBinding.calendarEventDetailsSheetError.hide()
                viewBinding.calendarEventDetailsSheetLoading.show()
            }
            .onError {
                viewBinding.calendarEventDetailsSheetError.show()
                viewBinding.calendarEventDetailsSheetLoading.hide()
                setStopWatchingDay()
            }
            .observe()
    }

    private fun setStopWatchingDay() {
        // The safe-call chain plus isNullOrBlank treats a null item, a null event, a null alertId,
        // "" and "  " all as not watched.
        val isEventInWatchedForecasts = !calendarEventItem?.event?.alertId.isNullOrBlank()

        if(isEventInWatchedForecasts) {
            viewBinding.calendarEventDetailsSheetStopWatchingDayDivider.show()
            viewBinding.calendarEventDetailsSheetStopWatchingDay.show()
        } else {
            viewBinding.calendarEventDetailsSheetStopWatchingDayDivider.hide()
            viewBinding.calendarEventDetailsSheetStopWatchingDay.hide()
        }

        // Re-registered on every success or error; each call replaces the previous click handler.
        viewBinding.calendarEventDetailsSheetStopWatchingDay.setOnClickListener {
            shouldRemoveEvent = true
            dismiss()
        }
    }

    private fun observeTodayWeatherData() {
        viewModel.eventDailyData.observe(viewLifecycleOwner) {
            setDailyForecastData(it)
        }
    }

    private fun setDailyForecastData(dailyForecastPoint: HYPDailyForecastPoint?) {
        // A null point hides the whole daily block; the container is shown again only at the end,
        // after every field is filled.
        if (dailyForecastPoint == null) {
            viewBinding.calendarEventDetailsSheetDailySummaryContainer.hide()
            return
        }
        // When no display-name resource exists, the label becomes an empty string instead of
        // failing.
        viewBinding.calendarEventDetailsSheetDailySummaryWeatherCode.text =
            dailyForecastPoint.weatherCodeFullDay
                .getDisplayNameResource(requireContext())
                ?.let { getString(it) } ?: ""

        // When no image resource exists, resource id 0 is passed instead.
        viewBinding.calendarEventDetailsSheetDailySummaryWeatherImage.setImageResource(
            dailyForecastPoint.weatherCodeFullDay.getImageResource(
                requireContext(),
                false
            ) ?: 0
        )

        viewBinding.calendarEventDetailsSheetDailySummaryPrecipitationProbabilityView.setProbability(
            dailyForecastPoint.precipitationProbability
        )

        // Asks for the min and max of the measurement type in DEFAULT_MEASUREMENT_TYPE; null hides
        // both labels rather than showing stale text.
        val minMaxMeasurements =
            dailyForecastPoint.getMinMaxMeasurements(
                DEFAULT_MEASUREMENT_TYPE.weatherDataType
            )
        if (minMaxMeasurements == null) {
            viewBinding.calendarEventDetailsSheetDailySummaryMeasurementLow.hide()
            viewBinding.calendarEventDetailsSheetDailySummaryMeasurementHigh.hide()
        } else {
            viewBinding.calendarEventDetailsSheetDailySummaryMeasurementLow.text =
                HYPMeasurementFormatter.format(
                    measurement = minMaxMeasurements.minHYPMeasurement,
                    showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    context = context
                )
            viewBinding.calendarEventDetailsSheetDailySummaryMeasurementHigh.text =
                HYPMeasurementFormatter.format(
                    measurement = minMaxMeasurements.maxHYPMeasurement,
                    showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    context = context
                )
            viewBinding.calendarEventDetailsSheetDailySummaryMeasurementLow.show()
            viewBinding.calendarEventDetailsSheetDailySummaryMeasurementHigh.show()
        }

        viewBinding.calendarEventDetailsSheetDailySummaryContainer.show()
    }

    private fun observeHourlyWeatherData() {
        viewModel.eventHourlyData.observe(viewLifecycleOwner) {
            setHourlyForecastData(it)
        }
    }

    private fun setHourlyForecastData(hourly: List<HYPForecastPoint>) {
        val recyclerView = viewBinding.calendarEventDetailsSheetHourlyForecastRecyclerView
        // An empty list hides the list view. Otherwise the data and measurement type are set, and
        // the list scrolls back to position 0 so a reused sheet starts at the first hour.
        if (hourly.isEmpty()) {
            recyclerView.hide()
            return
        }
        recyclerView.setData(hourly)
        recyclerView.measurementType = DEFAULT_MEASUREMENT_TYPE
        recyclerView.scrollToPosition(0)
        recyclerView.show()
    }

    private fun setTitles() {
        // Returns without writing to viewBinding when no view exists.
        if (view == null) {
            return
        }
        val calendarEvent = calendarEventItem?.event

        viewBinding.calendarEventDetailsSheetEventSummary.text = calendarEvent?.summary ?: ""
        viewBinding.calendarEventDetailsSheetEventAddress.text = calendarEvent?.location ?: ""
        viewBinding.calendarEventDetailsSheetDate.text =
            calendarEvent?.startDate?.convertToMonthNameAndDayOfMonth() ?: ""

        viewBinding.calendarEventDetailsSheetDayAndHours.text = createDayAndHoursString()
    }

    private fun createDayAndHoursString(): String {
        val calendarEvent = calendarEventItem?.event

        val dayOfTheWeek = calendarEvent?.startDate?.convertToDayName()
        val startTimeAMPM = calendarEvent?.startDate?.convertToHourAndMinutesAMPM()

        val endTime = calendarEvent?.endDate?.convertToHourAndMinutesAMPM()

        // Kotlin string templates print missing parts as "null", so an absent event gives "null,
        // null - null".
        return "$dayOfTheWeek, $startTimeAMPM" + " - $endTime"
    }

    /**
     * The listener is called after super.dismiss but before the item is cleared, so it still
     * receives the event. It also gets isRemoved, which is true only if stop-watching was tapped.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.didRemoveForecastWatch(calendarEventItem, shouldRemoveEvent)
        calendarEventItem = null
    }

    private fun updateSelectedEvent() {
        // May pass null when no event was set before onCreate.
        viewModel.setNewSelectedEvent(calendarEventItem)
    }

    private fun reset() {
        viewBinding.calendarEventDetailsSheetLoading.show()
        viewBinding.calendarEventDetailsSheetError.hide()
        shouldRemoveEvent = false
    }

    private fun setCloseButton() {
        viewBinding.calendarEventDetailsSheetClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Implemented by the host and set through the public listener field; it is called on every
     * dismiss, whether or not removal was chosen.
     */
    interface ICalendarEventDetailsBottomSheetListener {
        fun didRemoveForecastWatch(
            calendarEventItem: CalendarEventListItem?,
            isRemoved: Boolean
        )
    }

}
