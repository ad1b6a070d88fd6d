/*
 * Shows the air quality details of one location: an hourly graph, a toolbar that browses days, a
 * two-column grid of parameter cards and a collapsible health-information panel. The view model
 * owns all state. onCreate hands it the fragment arguments, then onViewCreated wires the views and
 * subscribes to its live data. A graph scroll, a toolbar change or a card click writes into the
 * view model, and its observers push the result back into the graph, toolbar and grid. Every
 * analytics event here is tagged with the screen type "AQI".
 */
package co.cyranex.cyranex.features.airQualityDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentAirQualityDetailsBinding
import co.cyranex.cyranex.features.airQualityDetails.di.IAirQualityDetailsInjectable
import co.cyranex.cyranex.features.hourlyDetails.ui.WeatherTypeMeasurementUIModel
import co.cyranex.cyranex.features.hourlyDetails.ui.WeatherTypeMeasurementsAdapter
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.daysAhead
import co.cyranex.cyranex.services.analytics.Tracked.hourlyScreenType
import co.cyranex.cyranex.services.analytics.Tracked.isPrimaryPollutant
import co.cyranex.cyranex.services.analytics.Tracked.paramType
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.GridSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.convertToDayNameDayInMonthAndMonthName
import co.cyranex.cyranex.utils.extensions.concernDescriptionStringId
import co.cyranex.cyranex.utils.extensions.precautionsDescriptionStringId
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphUIModel
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.info
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import org.rewedigital.katana.androidx.viewmodel.viewModel
import co.cyranex.core.extensions.dpToPx

/**
 * Space between the parameter cards of the two-column grid.
 */
private val INTER_ITEM_SPACING_PX = 15.dpToPx()

/**
 * Reaches the view model through the injectable interface and the Katana viewModel delegate.
 */
class AirQualityDetailsFragment : CyraNexFragment(), IAirQualityDetailsInjectable {

    // private

    private lateinit var viewBinding: FragmentAirQualityDetailsBinding

    private val viewModel: AirQualityDetailsViewModel by viewModel()
    // Built once per fragment instance, before any view exists. It reads the view model only when
    // a card is clicked.
    private val typeMeasurementsListener = createTypeMeasurementsListener()
    // The adapter outlives view recreation and is reattached to each new RecyclerView in
    // setAdapters.
    private val typeMeasurementsAdapter = WeatherTypeMeasurementsAdapter(typeMeasurementsListener)
    // Lazy, so it is built on the first drag. One executor is shared by all drags, so its 5000 ms
    // threshold applies across them rather than per gesture.
    private val scrollAnalyticsThresholdExecutor by lazy {
        createScrollAnalyticsThresholdExecutor()
    }


    // properties

    private val hourlyGraphView get() = viewBinding.airQualityDetailsFragmentHourlyGraphView


    // override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before any view is built. If the view model rejects them, the screen
        // pops itself through handleBackPress.
        extractArgumentsOrClose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentAirQualityDetailsBinding.inflate(inflater, container, false).also {
        // viewBinding is lateinit, so any access before this assignment throws
        // UninitializedPropertyAccessException.
        viewBinding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. The toolbar and graph listeners and the adapter are set before the
        // observers, so the first emitted values land on fully configured views.
        tryShowInterstitialAd()
        setToolbar()
        setHourlyGraphView()
        observeBrowsableDays()
        observeSelectedDate()
        setAdapters()
        observeData()
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on first display.
        Tracked.HourlyDetails.Screens.HourlyDetails().hourlyScreenType("AQI").track()
        viewModel.tryRefreshLocationWeatherDataIfNeeded()
    }


    // private methods

    private fun tryShowInterstitialAd() {
        // The interstitial is only attempted when the ads behaviour flag allows user-triggered
        // ads.
        if (AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            viewModel.sessionInterstitialAdInvoker.tryShowInterstitialAd()
        }
    }

    private fun setToolbar() {
        viewBinding.airQualityDetailsFragmentToolbar.apply {
            bindBackButton(this@AirQualityDetailsFragment)
            shouldChangeTitleWhenBrowsingManually = false
            // Seeds the title from the currently selected hour. If no hour is selected yet, the
            // title is empty.
            setStaleTitle(viewModel.selectedHourDate.value?.convertToDayNameDayInMonthAndMonthName() ?: "")
            onChangeListener = object : BrowsableToolbarView.IOnChangeListener<Date> {
                override fun onChange(newDate: Date, isFromClick: Boolean, offset: Int, passthroughData: Any?) {
                    val oldDate = viewModel.selectedHourDate.value
                    val currentSelectedDay = oldDate?.convertToDateOnly()
                    // Compares days, not instants. For example, with 14:00 on the 5th selected and
                    // newDate at midnight on the 5th, the times are equal and the chosen hour is
                    // kept. Only a different day replaces the selection with newDate.
                    if (oldDate == null || currentSelectedDay == null || currentSelectedDay.time != newDate.time) {
                        viewModel.setSelectedHourDate(newDate)
                    }
                    // Reported even when the day did not change, because the report depends only
                    // on whether the change came from a click.
                    reportDaysBrowsedIfNeeded(isFromClick, offset)
                }
            }
        }
    }

    private fun setHourlyGraphView() {
        hourlyGraphView.apply {
            onScrolledAction = { onHourlyGraphScrolledAction(it) }
            onScrollStateChangedToIdleAction = { onHourlyGraphScrollStateChangedToIdleAction(it) }
            onScrollStateChangedToDraggingAction = { onHourlyGraphScrollStateChangedToDraggingAction() }
            onLoadingStateChangedAction = { onHourlyGraphLoadingStateChangeAction(it) }
            setPremiumHeaderClickAction { onPremiumHeaderClickAction() }
            setPremiumFooterClickAction { onPremiumFooterClickAction() }
        }
    }

    private fun onHourlyGraphScrolledAction(date: Date?) {
        // The view model is updated on every scroll step, but the toolbar only gets a stale title.
        // The toolbar's current browsable is set once scrolling goes idle.
        if (date != null) {
            viewModel.setSelectedHourDate(date)
            setToolbarStaleCurrentDate(date)
        }
    }

    private fun onHourlyGraphScrollStateChangedToIdleAction(date: Date?) {
        if (date != null) {
            setToolbarCurrentDate(date)
        }
    }

    private fun onHourlyGraphScrollStateChangedToDraggingAction() {
        // Called at each drag start. The threshold executor decides whether GraphScrolled is
        // actually tracked.
        scrollAnalyticsThresholdExecutor.executeWithData(Unit)
    }

    private fun onHourlyGraphLoadingStateChangeAction(isLoading: Boolean) {
        viewBinding.airQualityDetailsFragmentProgress.showOrInvisibleByCondition(isLoading)
    }

    private fun onPremiumHeaderClickAction() {
        // Only the header click is tracked; the footer goes straight to the premium trigger.
        Tracked.HourlyDetails.Events.GetPremuimClicked()
            .hourlyScreenType("AQI")
            .track()
        viewModel.invokePremiumTriggerAction(this)
    }

    private fun onPremiumFooterClickAction() {
        viewModel.invokePremiumTriggerAction(this)
    }

    private fun reportDaysBrowsedIfNeeded(isFromClick: Boolean, offset: Int) {
        // Programmatic day changes are not reported. For user clicks, offset is sent as daysAhead.
        if (!isFromClick) return
        Tracked.HourlyDetails.Events.DaysBrowsed()
            .hourlyScreenType("AQI")
            .daysAhead(daysAhead = offset)
            .track()
    }

    private fun setAdapters() {
        viewBinding.airQualityDetailsFragmentParams.also {
            // The span count of 2 must match spanCount in the spacing decoration, or the spacing
            // is computed for the wrong number of columns.
            it.layoutManager = GridLayoutManager(it.context, 2)
            it.adapter = typeMeasurementsAdapter
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = 2,
                    spacing = INTER_ITEM_SPACING_PX,
                    includeEdge = false
                )
            )
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    private fun observeBrowsableDays() {
        viewModel.browsableDays.observe(viewLifecycleOwner) { browsableDaysStatefulData ->
            val browsables = tryGetBrowsableDays(browsableDaysStatefulData)
            // Null covers errors, unknown states and partially typed loading data, and all of
            // these clear the toolbar.
            if (browsables == null) {
                viewBinding.airQualityDetailsFragmentToolbar.clear()
            } else {
                viewBinding.airQualityDetailsFragmentToolbar.setBrowsables(browsables)
                // After the day list is replaced, the selected date is applied again so the
                // toolbar points at the current day.
                viewModel.selectedHourDate.value?.let { currentSelectedDate ->
                    setToolbarCurrentDate(currentSelectedDate)
                }
            }
        }
    }

    private fun observeSelectedDate() {
        viewModel.selectedHourDate.observe(viewLifecycleOwner) { date ->
            hourlyGraphView.scrollToNewPositionBySelectedDateIfIdleScrollState(date)
            setToolbarCurrentDate(date!!)
        }
    }

    private fun setToolbarCurrentDate(date: Date) {
        // setCurrentBrowsable runs in a coroutine tied to the view lifecycle scope, so it is
        // dropped if the view is destroyed first.
        viewLifecycleScope.launchAndForget {
            viewBinding.airQualityDetailsFragmentToolbar
                .setCurrentBrowsable(date.convertToDateOnly())
        }
    }

    private fun setToolbarStaleCurrentDate(date: Date) {
        viewBinding.airQualityDetailsFragmentToolbar
            .setStaleTitle(date.convertToDayNameDayInMonthAndMonthName())
    }

    private fun tryGetBrowsableDays(
        browsableDaysStatefulData: StatefulData<List<BrowsableDate>>
    ): List<BrowsableDate>? {
        return when (browsableDaysStatefulData) {
            is StatefulData.Success -> browsableDaysStatefulData.data
            is StatefulData.Loading -> (browsableDaysStatefulData.loadingData as? List<*>)?.filterIsInstance<BrowsableDate>()?.let { browsableDays ->
                return if (browsableDays.size == (browsableDaysStatefulData.loadingData as List<*>).size) {
                    browsableDays
                } else {
                    return null
                }
            }
            is StatefulData.Error -> {
                LoggerFactory.get.error(
                    "AirQualityDetailsFragment",
                    "Failed to get browsable days - ${browsableDaysStatefulData.throwable}"
                )
                return null
            }
            else -> null
        }
    }

    private fun extractArgumentsOrClose() {
        // extractArguments returns false when the required arguments are absent.
        if(!viewModel.extractArguments(arguments)) {
            LoggerFactory.get.info(
                "AirQualityDetailsFragment",
                "No required arguments, exiting..."
            )
            handleBackPress()
        }
    }

    private fun observeData() {
        viewModel.hourlyGraphUIModel.observe(viewLifecycleOwner) { hourlyGraphUIModelStatefulData ->
            when (hourlyGraphUIModelStatefulData) {
                is StatefulData.Success -> {
                    // The graph gets the currently selected hour along with the data, so it can
                    // position itself on that hour.
                    hourlyGraphView.setData(
                        hourlyGraphUIModelStatefulData.data,
                        viewModel.selectedHourDate.value
                    )
                }
                is StatefulData.Loading -> {
                    // Partial loading data is passed only if it is already a HourlyGraphUIModel;
                    // otherwise the graph gets null.
                    hourlyGraphView.setLoading(
                        hourlyGraphUIModelStatefulData.loadingData as? HourlyGraphUIModel,
                        viewModel.selectedHourDate.value
                    )
                }
                is StatefulData.Error -> {
                    hourlyGraphView.setError(hourlyGraphUIModelStatefulData.throwable)
                }
            }
        }
        viewModel.hourWeatherTypeMeasurements.observe(viewLifecycleOwner) { statefulData ->
            when (statefulData) {
                is StatefulData.Success -> {
                    trySetWeatherTypeMeasurementsData(statefulData.data)
                }
                is StatefulData.Loading -> {
                    // Uses the same all-or-nothing check as the browsable days. A list with any
                    // element of another type becomes null and is ignored.
                    trySetWeatherTypeMeasurementsData((statefulData.loadingData as? List<*>)?.filterIsInstance<WeatherTypeMeasurementUIModel>()
                        ?.takeIf { uiModels -> uiModels.size == (statefulData.loadingData as List<*>).size })
                }
                is StatefulData.Error -> {
                    // Errors are only logged, so the grid keeps whatever it showed before.
                    setWeatherTypeMeasurementsError(statefulData.throwable)
                }
            }
        }
        viewModel.arePremiumFeaturesEnabled.observe(viewLifecycleOwner) { statefulData ->
            hourlyGraphView.setHeaderAndFooterByPremiumState(arePremiumFeaturesEnabled = (statefulData is StatefulData.Success && statefulData.data))
        }
        viewModel.selectedAirQualityLevel.observe(viewLifecycleOwner) { airQualityLevel ->
            viewBinding.airQualityDetailsFragmentInfo.showOrHideByCondition(airQualityLevel != null)
            airQualityLevel ?: return@observe
            val concernDescription = getString(airQualityLevel.concernDescriptionStringId)
            val precautionsDescription = getString(airQualityLevel.precautionsDescriptionStringId)
            viewBinding.airQualityDetailsFragmentHealthEffectsValue.text = concernDescription
            viewBinding.airQualityDetailsFragmentGeneralPrecautionsValue.text = precautionsDescription
        }
    }

    private fun setListeners() {
        viewBinding.airQualityDetailsFragmentInfoExpandCollapse.setOnClickListener {
            // The new state is the inverse of the current visibility. Shown content uses the hide
            // label and a -90 degree icon; hidden content uses the show label and 90 degrees.
            val infoUpdates = !viewBinding.airQualityDetailsFragmentInfoContent.isVisible
            viewBinding.airQualityDetailsFragmentInfoContent.showOrHideByCondition(infoUpdates)
            viewBinding.airQualityDetailsFragmentInfoExpandCollapseLabel.text = getString(if (infoUpdates) R.string.all_hideinformation else R.string.all_showinformation)
            viewBinding.airQualityDetailsFragmentInfoExpandCollapseIcon.rotation = if (infoUpdates) -90f else 90f
        }
    }

    private fun trySetWeatherTypeMeasurementsData(uiModels: List<WeatherTypeMeasurementUIModel>?) {
        // Null input leaves the adapter unchanged. The selected data type is passed along with the
        // models on each update.
        uiModels?.let {
            typeMeasurementsAdapter.setData(uiModels, viewModel.selectedWeatherDataType)
        }
    }

    private fun setWeatherTypeMeasurementsError(throwable: Throwable?) {
        LoggerFactory.get.error(
            "AirQualityDetailsFragment",
            "Error while trying to display weather type measurements - $throwable"
        )
    }


    // creation

    private fun createScrollAnalyticsThresholdExecutor(): ThresholdExecutor<Unit> {
        // Builds the executor that backs scrollAnalyticsThresholdExecutor, with a threshold of
        // 5000 ms.
        return ThresholdExecutor(timeThresholdMilliseconds = 5000L) {
            Tracked.HourlyDetails.Events.GraphScrolled()
                .hourlyScreenType("AQI")
                .track()
        }
    }

    private fun createTypeMeasurementsListener(): WeatherTypeMeasurementsAdapter.IWeatherTypeMeasurementsListener {
        return object : WeatherTypeMeasurementsAdapter.IWeatherTypeMeasurementsListener {
            override fun onItemClicked(item: WeatherTypeMeasurementUIModel) {
                // Stores the clicked type in the view model. trySetWeatherTypeMeasurementsData
                // reads it back and passes it to the adapter on the next data emission.
                viewModel.selectedWeatherDataType = item.dataType
                Tracked.HourlyDetails.Events.ParamClicked()
                    .hourlyScreenType("AQI")
                    .paramType(paramType = item.dataType.apiName)
                    .isPrimaryPollutant(isPrimaryPollutant = item.isPrimaryPollutant)
                    .track()
            }
        }
    }


    // companion

    companion object {
        fun open(
            location: Location,
            startDate: Date,
            initialWeatherDataType: WeatherDataType?,
            fragment: Fragment
        ) {
            // The start time is stored as epoch milliseconds, and the weather data type may be
            // null. These keys form the arguments that extractArguments receives in onCreate.
            val bundle = bundleOf(
                "location" to location,
                "time" to startDate.time,
                "weatherDataType" to initialWeatherDataType
            )
            // Navigates with the nav controller that hosts the calling fragment, using the
            // slide-from-right transition.
            NavHostFragment.findNavController(fragment).navigate(
                R.id.airQualityDetailsFragment,
                bundle,
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }
}
