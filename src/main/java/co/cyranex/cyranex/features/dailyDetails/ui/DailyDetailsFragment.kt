/*
 * Shows one day's forecast for a location: the weather icon and description, the high and low
 * temperatures, a two-column grid of daily parameters with a high/low selector, an hourly summary
 * card, a browsable date toolbar and a track button. On view creation the fragment hands its
 * arguments to the view model, starts the data load, configures each view and then observes
 * view-model LiveData, redrawing the matching views on every emission. User input flows back the
 * other way: toolbar date changes, selector picks and track-button clicks go to the view model,
 * while hourly card clicks record analytics and open hourly details. The companion `open` builds
 * the argument bundle with "time" and "location" keys, which this fragment passes to the view
 * model's `extractArguments` when it is created.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentDailyDetailsBinding
import co.cyranex.cyranex.features.dailyDetails.di.IDailyDetailsInjectable
import co.cyranex.cyranex.features.hourlyDetails.ui.HourlyDetailsFragment
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.tabName
import co.cyranex.cyranex.services.analytics.Tracked.screen
import co.cyranex.cyranex.services.analytics.Tracked.hour
import co.cyranex.cyranex.services.analytics.Tracked.dayTime
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.GridSpacingItemDecoration
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.appendIf
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.getStartOfDay
import co.cyranex.cyranex.utils.roundToClosestHour
import co.cyranex.cyranex.views.SelectorControl
import co.cyranex.cyranex.views.hourlySummaryCard.IHourlySummaryCardListener
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayPoint
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.hour
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.info
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.android.material.button.MaterialButton
import java.util.Date
import org.rewedigital.katana.androidx.viewmodel.viewModel
import co.cyranex.core.extensions.dpToPx

/**
 * Space between the parameter rows of the two-column grid.
 */
private val LIST_INTER_ITEM_SPACING = 15.dpToPx()

/**
 * Holds no forecast state of its own; everything shown comes from `viewModel` observers bound to
 * the view lifecycle, and the two things reused across view recreation are the view model and the
 * parameters adapter.
 */
@Suppress("TooManyFunctions")
class DailyDetailsFragment : CyraNexFragment(), IDailyDetailsInjectable {

    // Resolved through the Katana `viewModel` delegate; every observer below reads its LiveData
    // and every user action is forwarded to it.
    private val viewModel: DailyDetailsViewModel by viewModel()

    // Assigned in `onCreateView`, so any access before that point throws
    // `UninitializedPropertyAccessException`.
    private lateinit var viewBinding: FragmentDailyDetailsBinding

    // Created once per fragment instance rather than per view, so it outlives view recreation and
    // is attached again in `setupDailyParametersList`.
    private val dailyParametersAdapter = DailyParametersAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `attachToParent` is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentDailyDetailsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: the view model needs the date and location from the arguments before
        // `loadWeatherData` and the observers can produce anything.
        extractRequiredArguments()
        tryShowInterstitialAd()
        viewModel.loadWeatherData()
        setScrollHint()
        setToolbar()
        // The selector options are built here, before `observeDailyData`, so that `selectByMinMax`
        // can find a matching option once the min/max value arrives.
        setupHighLowOptions()
        setupDailyParametersList()
        setupHourlySummaryCard()

        // Each observer is bound to `viewLifecycleOwner`, so it is removed when the view is
        // destroyed and registered again on the next `onViewCreated`.
        observeBrowsableDays()
        observeDailyData()
        observeHourlyData()
        observeTrackButtonUIModel()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not once, so coming back from a screen opened here (such as
        // hourly details) records the screen view again.
        Tracked.DailyDetails.Screens.DailyDetails().track()
    }

    private fun tryShowInterstitialAd() {
        // Interstitials only run when the ads behaviour flag allows user-triggered ads.
        if (AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            viewModel.sessionInterstitialAdInvoker.tryShowInterstitialAd()
        }
    }

    private fun observeTrackButtonUIModel() {
        // The button is reconfigured on every emission, and its click listener is replaced each
        // time, so a click always acts on the date and location of the latest model.
        viewModel.currentTrackButtonUIModel.observe(viewLifecycleOwner) { model ->
            (viewBinding.dailyDetailsFragmentTrackButton as MaterialButton).run {
                if (model.type == TrackButtonUIModel.TrackButtonType.Hidden) {
                    hide()
                } else {
                    show()
                    text = getString(model.text)
                    setTextColor(getColor(model.foregroundColorResource))
                    setBackgroundColor(getColor(model.backgroundColorResource))
                    setOnClickListener {
                        // `Track` adds an alert from the model's date and location; any other
                        // visible type disables it using the coordinate and location name.
                        if (model.type == TrackButtonUIModel.TrackButtonType.Track) {
                            Tracked.DailyDetails.Events.DayTrack().track()
                            viewModel.addForecastTrackerAlert(model.date, model.location)
                        } else {
                            Tracked.DailyDetails.Events.DayUntrack().track()
                            viewModel.disableForecastTrackerAlert(model.date, model.coordinate, model.locationName)
                        }
                    }
                    // The icon is tinted with the same resource as the text, so both follow the
                    // model's foreground colour.
                    setIconResource(model.iconResource)
                    setIconTintResource(model.foregroundColorResource)
                }
            }
        }
    }

    private fun extractRequiredArguments() {
        // Returns false when the bundle lacks what the view model requires; in that case the
        // fragment logs it and navigates back.
        val isArgumentsExtracted = viewModel.extractArguments(arguments)

        if (!isArgumentsExtracted) {
            LoggerFactory.get.info("DailyDetailsFragment", "No required arguments, exiting...")
            handleBackPress()
        }
    }

    private fun setScrollHint() {
        val colorFrom = getColor(R.color.Background_Primary)
        // The end colour is the background with alpha 0 rather than plain transparent black, so
        // the gradient only fades and doesn't darken halfway through.
        val colorTo = ColorUtils.setAlphaComponent(colorFrom, 0)
        // `BOTTOM_TOP` puts the opaque colour at the bottom, hiding content as it scrolls under
        // the hint view.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(colorFrom, colorTo))
        viewBinding.dailyDetailsFragmentScrollHintView.background = gradientDrawable
    }

    private fun observeDailyData() {
        observeDailyPoint()
        observeDailyParametersMinMaxValue()
        setMinMaxValueListener()
        observeDailyParameterUIModels()
    }

    private fun observeHourlyData() {
        observeHourlyInformation()
        observeSummaryTimeOfDayPoints()
        observeHourlyCardItemUIModels()
        observeForceHourlyPremiumHint()
    }

    private fun observeHourlyInformation() {
        viewModel.shouldShowHourlyInformation.observe(viewLifecycleOwner) {
            viewBinding.dailyDetailsFragmentHourlySummaryCard.showHourlyInformation(it)
        }
    }

    private fun observeDailyPoint() {
        viewModel.currentDailyPoint.observe(viewLifecycleOwner) { dailyPoint ->
            if (dailyPoint == null) return@observe

            setWeatherCode(dailyPoint)
            setDailyMaxMinTemperatures(dailyPoint)
            setDaySummary(dailyPoint)
        }
    }

    private fun setDailyMaxMinTemperatures(dailyPoint: HYPDailyForecastPoint) {
        // A null result leaves both temperatures null, which hides the text view below.
        val minMaxMeasurements = dailyPoint.getMinMaxMeasurements(WeatherDataType.Temperature)

        val minTemp = parseTemperatureHYPMeasurement(minMaxMeasurements?.minHYPMeasurement)
        val maxTemp = parseTemperatureHYPMeasurement(minMaxMeasurements?.maxHYPMeasurement)

        val measurements = StringBuilder()

        // The high value is appended first; the low value gets a separating space only when the
        // builder already has text, so a lone low reads as the low label and value without a
        // leading space.
        maxTemp.takeIf { it != null }?.let { measurements.append("${getString(R.string.all_high)} $it") }
        minTemp.takeIf { it != null }?.let { measurements.appendIf(!measurements.isBlank(), ' ').append("${getString(R.string.all_low)} $it") }

        // Blank means neither measurement could be formatted, so the line is hidden rather than
        // shown empty.
        if (measurements.isBlank()) {
            viewBinding.dailyDetailsFragmentDailyMaxMinTemp.hide()
        } else {
            viewBinding.dailyDetailsFragmentDailyMaxMinTemp.text = measurements.toString()
            viewBinding.dailyDetailsFragmentDailyMaxMinTemp.show()
        }
    }

    // Uses the nullable `context` instead of `requireContext()`; the result is null only when the
    // measurement itself is null.
    private fun parseTemperatureHYPMeasurement(tempHypMeasurement: HYPMeasurement?): String? =
        tempHypMeasurement?.let {
            HYPMeasurementFormatter.format(
                measurement = it,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                context = context
            )
        }

    private fun setWeatherCode(dailyPoint: HYPDailyForecastPoint) {
        // A large image is requested; when the weather code has no image resource, the icon view
        // is hidden.
        val weatherCodeImageResource = dailyPoint.weatherCodeFullDay
            .getImageResource(requireContext(), largeImage = true)

        if (weatherCodeImageResource != null) {
            viewBinding.dailyDetailsFragmentWeatherCode.setImageResource(weatherCodeImageResource)
            viewBinding.dailyDetailsFragmentWeatherCode.show()
        } else {
            viewBinding.dailyDetailsFragmentWeatherCode.hide()
        }

        // The description follows the same rule: shown only when a display-name resource exists.
        val weatherCodeString = dailyPoint.weatherCodeFullDay.getDisplayNameResource(requireContext())

        if (weatherCodeString != null) {
            viewBinding.dailyDetailsFragmentWeatherDescription.text = getString(weatherCodeString)
            viewBinding.dailyDetailsFragmentWeatherDescription.show()
        } else {
            viewBinding.dailyDetailsFragmentWeatherDescription.hide()
        }

        // The precipitation chance is always set, even when the icon and description are hidden.
        viewBinding.dailyDetailsFragmentChanceOfPrecipitationType.setChance(dailyPoint.weatherCodeFullDay, dailyPoint.precipitationProbability)
    }

    private fun setDaySummary(dailyPoint: HYPDailyForecastPoint) {
        viewBinding.dailyDetailsFragmentHourlySummaryCard.setSummary(dailyPoint.tagline)
    }

    private fun observeDailyParametersMinMaxValue() {
        viewModel.dailyParametersMinMaxValue.observe(
            viewLifecycleOwner,
            {
                // The adapter is given the value before the title and selector are updated, so
                // rows bound later use the new min or max.
                dailyParametersAdapter.minMaxValue = it
                viewBinding.dailyDetailsFragmentDailyParametersTitleMinMaxValue.text = getString(it.stringResource)

                selectByMinMax(it)
            }
        )
    }

    private fun selectByMinMax(minMaxValue: MinMaxValue) {
        // Deferred with `post` so selection runs after pending layout; when no option carries the
        // value, `indexOfFirst` yields -1 and that index is what `setSelected` receives.
        viewBinding.root.post {
            viewBinding.dailyDetailsFragmentDailyParametersMinMaxSelector.run {
                val index = options.indexOfFirst { it.data == minMaxValue }
                setSelected(index, true)
            }
        }
    }

    private fun setMinMaxValueListener() {
        // Only options whose data is a `MinMaxValue` are forwarded; any other data is dropped
        // silently.
        viewBinding.dailyDetailsFragmentDailyParametersMinMaxSelector.listener =
            object : SelectorControl.ISelectorControlListener {
                override fun onOptionSelected(option: SelectorControl.SelectorControlOption) {
                    (option.data as? MinMaxValue)?.let { viewModel.setSelectedMinMaxValue(it) }
                }
            }
    }

    private fun observeDailyParameterUIModels() {
        viewModel.currentDailyParameterUIModels.observe(
            viewLifecycleOwner,
            {
                // Each emission replaces the adapter's parameter models wholesale.
                dailyParametersAdapter.updateParameterUIModels(it)
            }
        )
    }

    private fun observeSummaryTimeOfDayPoints() {
        // Each emission adds a one-shot layout listener that removes itself on its first call, so
        // the points are applied only at the card's next layout change, when its size is settled.
        viewModel.currentTimeOfDayPoints.observe(viewLifecycleOwner) { timeOfDayPoints ->
            viewBinding.dailyDetailsFragmentHourlySummaryCard.apply {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            removeOnLayoutChangeListener(this)
                            // A null list is drawn as empty rather than skipped.
                            viewBinding.dailyDetailsFragmentHourlySummaryCard.setTimeOfDayPoints(timeOfDayPoints ?: emptyList())
                        }
                    }
                )
            }
        }
    }

    private fun observeHourlyCardItemUIModels() {
        // The card stays hidden until the first hourly models arrive; a null list still shows it
        // with no items.
        viewModel.currentHourlyCardItemUIModels.observe(viewLifecycleOwner) { hourlyCardItemUIModels ->
            viewBinding.dailyDetailsFragmentHourlySummaryCard.apply {
                setHourlyCardItemUIModels(hourlyCardItemUIModels ?: emptyList())
                show()
            }
        }
    }

    private fun observeForceHourlyPremiumHint() {
        viewModel.shouldShowHourlyPremiumHint.observe(viewLifecycleOwner) {
            viewBinding.dailyDetailsFragmentHourlySummaryCard.setForcePremiumHintForHourly(it)
        }
    }

    private fun observeBrowsableDays() {
        // Once days are available, the toolbar always jumps to `initialRequiredDate` on every
        // emission, not to the date the user last picked.
        viewModel.browsableDays.observe(viewLifecycleOwner) { browsableDaysDataObject ->
            val browsableDays = tryGetBrowsableDays(browsableDaysDataObject)

            if (browsableDays == null) {
                viewBinding.dailyDetailsFragmentToolbar.clear()
            } else {
                viewBinding.dailyDetailsFragmentToolbar.setBrowsables(browsableDays)
                setToolbarCurrentDate(viewModel.initialRequiredDate)
            }
        }
    }

    private fun setToolbarCurrentDate(date: Date) {
        // The toolbar call is started on the view-lifecycle scope through `launchAndForget`, so
        // the observer returns without waiting for it.
        viewLifecycleScope.launchAndForget {
            viewBinding.dailyDetailsFragmentToolbar.setCurrentBrowsable(date)
        }
    }

    // Maps the stateful wrapper to a usable list: `Success` returns its data, which can itself be
    // null; `Loading` returns its partial data only when it is a list made entirely of
    // `BrowsableDate`; `Error` is logged; all other cases return null, which clears the toolbar.
    private fun tryGetBrowsableDays(browsableDaysStatefulData: StatefulData<List<BrowsableDate>?>): List<BrowsableDate>? {
        if (browsableDaysStatefulData is StatefulData.Success) {
            return browsableDaysStatefulData.data
        }

        if (browsableDaysStatefulData is StatefulData.Loading) {
            val loadingData = browsableDaysStatefulData.loadingData

            if (loadingData != null) {
                // Needed because the loading payload's element type isn't checked at runtime, so
                // the list and its elements are checked explicitly.
                if (loadingData !is List<*>) return null

                val browsableDays = loadingData.filterIsInstance<BrowsableDate>()
                // For example, a 3-item list with one non-date entry filters to 2 items; since 2 ≠
                // 3 the whole list is rejected instead of showing a partial toolbar.
                return if (browsableDays.size == loadingData.size) browsableDays else null
            }

            return null
        }

        if (browsableDaysStatefulData is StatefulData.Error) {
            LoggerFactory.get.error("DailyDetailsFragment", "Failed to get browsable days - ${browsableDaysStatefulData.throwable}")
        }

        return null
    }

    private fun setToolbar() {
        viewBinding.dailyDetailsFragmentToolbar.run {
            // The toolbar's back button is bound to this fragment.
            bindBackButton(this@DailyDetailsFragment)
            onChangeListener = object : BrowsableToolbarView.IOnChangeListener<Date> {
                // Only the new date is used; `isFromClick`, `offset` and `passthroughData` are
                // ignored, so swipes and taps update the view model the same way.
                override fun onChange(value: Date, isFromClick: Boolean, offset: Int, passthroughData: Any?) {
                    viewModel.setCurrentDate(value)
                }
            }
        }
    }

    private fun setupHighLowOptions() {
        viewBinding.dailyDetailsFragmentDailyParametersMinMaxSelector.run {
            // Options appear in reverse enum order, and the one equal to `MinMaxValue.DEFAULT`
            // starts selected until the observed value calls `selectByMinMax`.
            val options = MinMaxValue.values().reversed().map {
                SelectorControl.SelectorControlOption(
                    title = this@DailyDetailsFragment.getString(it.stringResource),
                    data = it,
                    isSelected = (it == MinMaxValue.DEFAULT)
                )
            }
            this.options = options
        }
    }

    private fun setupDailyParametersList() {
        viewBinding.dailyDetailsFragmentDailyParametersList.run {
            adapter = dailyParametersAdapter
            // Two vertical columns; the decoration's span count must stay equal to this one for
            // its spacing to line up.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(spanCount = 2, spacing = LIST_INTER_ITEM_SPACING, includeEdge = false))
            // Disabling the item animator stops rows from animating each time the adapter's models
            // are replaced.
            itemAnimator = null
        }
    }

    private fun setupHourlySummaryCard() {
        viewBinding.dailyDetailsFragmentHourlySummaryCard.hourlySummaryCardListener =
            object : IHourlySummaryCardListener {
                override fun onSummaryTabClick() {
                    // The tab clicks only send analytics; the card switches tabs itself.
                    Tracked.HourlyCard.Events.TabClicked().screen(Tracked.DailyDetails.Screens.DailyDetails().screenName).tabName(IHourlySummaryCardListener.HourlySummaryCardTab.Summary.analyticsValue).track()
                }

                override fun onHourlyTabClick() {
                    Tracked.HourlyCard.Events.TabClicked().screen(Tracked.DailyDetails.Screens.DailyDetails().screenName).tabName(IHourlySummaryCardListener.HourlySummaryCardTab.Hourly.analyticsValue).track()
                }

                override fun onHourlyPremiumHintCLick() {
                    // The premium hint is handled by the view model, which is given this fragment
                    // as the host.
                    viewModel.invokeHourlyDetailsPremiumHint(this@DailyDetailsFragment)
                }

                // The hour is recorded on the analytics event before it is sent, then hourly
                // details open at that time.
                override fun onHourlyItemClick(observationTime: Date) {
                    val hourItemClicked = Tracked.HourlyCard.Events.HourItemClicked().screen(Tracked.DailyDetails.Screens.DailyDetails().screenName)
                    if (observationTime != null) {
                        hourItemClicked.hour(observationTime.hour)
                    }
                    hourItemClicked.track()

                    observationTime?.let {
                        openHourlyDetailsForSelectedLocation(it)
                    }
                }

                override fun onTimeOfDayClick(timeOfDayPoint: TimeOfDayPoint) {
                    Tracked.HourlyCard.Events.DayPartItemClicked().dayTime(timeOfDayPoint.timeOfDay.getAnalyticsValue()).screen(Tracked.DailyDetails.Screens.DailyDetails().screenName)
                        .track()

                    // A time-of-day point without an observation time is still tracked but opens
                    // nothing.
                    timeOfDayPoint.observationTime.value?.let {
                        openHourlyDetailsForSelectedLocation(it)
                    }
                }

                override fun onDetailsButtonClick() {
                    Tracked.HourlyCard.Events.CTAClicked().screen(Tracked.DailyDetails.Screens.DailyDetails().screenName).track()

                    // Start time for the details button: the sunrise rounded by
                    // `roundToClosestHour`, otherwise the start of the point's observation day;
                    // when there is no daily point, or neither time exists, nothing opens.
                    val startDate = viewModel.currentDailyPoint.value?.let { dailyPoint ->
                        dailyPoint.sunrise?.value?.roundToClosestHour()
                            ?: dailyPoint.observationTime.value?.getStartOfDay()
                    }

                    if (startDate != null) {
                        openHourlyDetailsForSelectedLocation(startDate)
                    }
                }

                override fun onHourlyScroll() {
                    Tracked.HourlyCard.Events.Scrolled().tabName(IHourlySummaryCardListener.HourlySummaryCardTab.Hourly.analyticsValue).screen(Tracked.DailyDetails.Screens.DailyDetails().screenName)
                        .track()
                }
            }
    }

    private fun openHourlyDetailsForSelectedLocation(startDate: Date) {
        // Always opens for `requiredLocation` from the arguments, not for a location chosen on
        // this screen; the third argument is passed as null.
        HourlyDetailsFragment.open(viewModel.requiredLocation, startDate, null, this)
    }

    companion object {
        /**
         * Open a Daily Details fragment
         *
         * @param time When opening the daily details fragment, the initial day to show.
         */
        fun open(hostFragment: Fragment, time: Long, location: Location) {
            // These keys make up the bundle that `onViewCreated` hands to the view model's
            // `extractArguments`.
            val bundle = bundleOf("time" to time, "location" to location)
            // The navigation controller is found from the host fragment, so this must be called
            // while the host is attached to a navigation graph.
            NavHostFragment.findNavController(hostFragment).navigate(
                R.id.dailyDetailsFragment,
                bundle,
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }
}
