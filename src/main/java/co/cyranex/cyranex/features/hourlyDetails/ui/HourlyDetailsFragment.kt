/*
 * Shows an hourly weather graph with a browsable day toolbar above it and a two-column grid of
 * weather parameter cards below it. Arguments go to the view model in onCreate, and the screen
 * goes back if they are missing. The graph, the toolbar and the view model's selectedHourDate stay
 * in step: scrolling the graph sets the selected date and a stale toolbar title, the toolbar's day
 * is set when scrolling goes idle, and a toolbar change sets the selected date, which the graph
 * and toolbar then observe. StatefulData streams from the view model feed the graph, the grid and
 * the premium header and footer. Analytics events are tracked for screen views, clicked day
 * browsing, parameter clicks, premium header clicks and graph drags.
 */
package co.cyranex.cyranex.features.hourlyDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentHourlyDetailsBinding
import co.cyranex.cyranex.features.hourlyDetails.di.IHourlyDetailsInjectable
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.paramType
import co.cyranex.cyranex.services.analytics.Tracked.hourlyScreenType
import co.cyranex.cyranex.services.analytics.Tracked.daysAhead
import co.cyranex.cyranex.services.analytics.Tracked.HourlyDetails
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.GridSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.convertToDayNameDayInMonthAndMonthName
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphUIModel
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphView
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.info
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel
import java.util.Date
import co.cyranex.core.extensions.dpToPx

/**
 * Space between the parameter cards of the two-column grid.
 */
private val INTER_ITEM_SPACING_PX = 15.dpToPx()

/**
 * Wires the view model's LiveData to the graph, the toolbar and the grid, and sends user actions
 * from those views back to the view model.
 */
class HourlyDetailsFragment : CyraNexFragment(), IHourlyDetailsInjectable {

    // Assigned in onCreateView, so reading it earlier, including from onCreate, throws.
    private lateinit var viewBinding: FragmentHourlyDetailsBinding
    private val viewModel: HourlyDetailsViewModel by viewModel()

    // These three are lazy, so each is built on first use. The adapter pulls in the listener when
    // it is created.
    private val typeMeasurementsListener by lazy { createTypeMeasurementsListener() }
    private val typeMeasurementsAdapter by lazy { WeatherTypeMeasurementsAdapter(typeMeasurementsListener) }
    private val scrollAnalyticsThresholdExecutor by lazy { createScrollAnalyticsThresholdExecutor() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments reach the view model before any view exists. setToolbar reads selectedHourDate
        // later.
        extractArgumentsOrClose()
        tryShowInterstitialAd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentHourlyDetailsBinding.inflate(inflater, container, false)
        .also { viewBinding = it }
        .root

    // The order matters here: setToolbar attaches the toolbar's change listener before its
    // observers start pushing dates, and setAdapters installs the grid adapter before observeData
    // can deliver measurements.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setHourlyGraphView()
        observeBrowsableDays()
        observeSelectedDate()
        setAdapters()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        HourlyDetails.Screens.HourlyDetails().hourlyScreenType("Hourly").track()
        // Called on every resume. Whether a refresh actually happens is left to the view model.
        viewModel.tryRefreshLocationWeatherDataIfNeeded()
    }

    private fun tryShowInterstitialAd() {
        if (AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            viewModel.sessionInterstitialAdInvoker.tryShowInterstitialAd()
        }
    }

    private fun setToolbar() {
        viewBinding.hourlyDetailsFragmentToolbar.let {
            it.bindBackButton(this)
            it.shouldChangeTitleWhenBrowsingManually = false
            // Seeds the title from the current selection, or with an empty string when nothing is
            // selected yet.
            it.setStaleTitle(
                viewModel.selectedHourDate.value?.convertToDayNameDayInMonthAndMonthName() ?: ""
            )
            it.onChangeListener = object : BrowsableToolbarView.IOnChangeListener<Date> {
                override fun onChange(
                    value: Date,
                    isFromClick: Boolean,
                    offset: Int,
                    passthroughData: Any?
                ) {
                    // The toolbar reports whole days, so it is compared with the date-only form of
                    // the selected hour. Choosing the day that already holds the selected hour
                    // leaves the selection, and so the graph's hour, unchanged.
                    val currentDate = viewModel.selectedHourDate.value?.convertToDateOnly()
                    if (currentDate == null || currentDate.time != value.time) {
                        viewModel.setSelectedHourDate(value)
                    }
                    // Only click-driven changes are reported, with the offset sent as days ahead.
                    reportDaysBrowsedIfNeeded(isFromClick, offset)
                }
            }
        }
    }

    private fun setHourlyGraphView() {
        hourlyGraphView.let {
            it.onScrolledAction = { date ->
                onHourlyGraphScrolledAction(date)
            }

            it.onScrollStateChangedToIdleAction = { date ->
                onHourlyGraphScrollStateChangedToIdleAction(date)
            }

            it.onScrollStateChangedToDraggingAction = {
                onHourlyGraphScrollStateChangedToDraggingAction()
            }

            it.onLoadingStateChangedAction = { isLoading ->
                onHourlyGraphLoadingStateChangeAction(isLoading)
            }

            it.setPremiumHeaderClickAction {
                onPremiumHeaderClickAction()
            }

            it.setPremiumFooterClickAction {
                onPremiumFooterClickAction()
            }
        }
    }

    private fun onHourlyGraphLoadingStateChangeAction(isLoading: Boolean) {
        viewBinding.hourlyDetailsFragmentProgress.showOrInvisibleByCondition(isLoading)
    }

    // While the graph scrolls, the selected date follows every reported position, but only the
    // toolbar's stale title changes. Null dates are ignored.
    private fun onHourlyGraphScrolledAction(date: Date?) {
        date?.let {
            viewModel.setSelectedHourDate(it)
            setToolbarStaleCurrentDate(it)
        }
    }

    // The toolbar's current day is set only once scrolling settles, which keeps it from jumping
    // during a drag.
    private fun onHourlyGraphScrollStateChangedToIdleAction(date: Date?) {
        date?.let {
            setToolbarCurrentDate(it)
        }
    }

    private fun onHourlyGraphScrollStateChangedToDraggingAction() {
        // Every drag start is passed to the executor. The executor built in
        // createScrollAnalyticsThresholdExecutor decides when the GraphScrolled event is tracked.
        scrollAnalyticsThresholdExecutor.executeWithData(Unit)
    }

    private fun reportDaysBrowsedIfNeeded(isFromClick: Boolean, offset: Int) {
        if (!isFromClick) {
            return
        }

        HourlyDetails.Events.DaysBrowsed().hourlyScreenType("Hourly")
            .let { it.daysAhead(offset) }
            .track()
    }

    private fun observeBrowsableDays() {
        viewModel.browsableDays.observe(viewLifecycleOwner) {
            // Holds the usable list of days, or null when the state carries none.
            val currentSelectedDate = tryGetBrowsableDays(it)
            if(currentSelectedDate == null)
            {
                viewBinding.hourlyDetailsFragmentToolbar.clear()
            } else
            {
                viewBinding.hourlyDetailsFragmentToolbar.setBrowsables(currentSelectedDate)
                // The selected date is applied again after the days are replaced, so the toolbar
                // marks the selected day within the new list.
                viewModel.selectedHourDate.value?.let(::setToolbarCurrentDate)
            }
        }
    }

    private fun observeSelectedDate() {
        viewModel.selectedHourDate.observe(viewLifecycleOwner) {
            // Each new selection goes to both views. A selection that came from the graph's own
            // scrolling is handed back to the graph here as well.
            hourlyGraphView.scrollToNewPositionBySelectedDateIfIdleScrollState(it)
            setToolbarCurrentDate(it)
        }
    }

    private fun setToolbarCurrentDate(date: Date) {
        // Runs as a coroutine in the view's lifecycle scope instead of inline.
        viewLifecycleScope.launchAndForget {
            viewBinding.hourlyDetailsFragmentToolbar.setCurrentBrowsable(date.convertToDateOnly())
        }
    }

    private fun setToolbarStaleCurrentDate(date: Date) {
        viewBinding.hourlyDetailsFragmentToolbar.setStaleTitle(
            date.convertToDayNameDayInMonthAndMonthName()
        )
    }

    // Success returns its data, and Error is logged and returns null. Loading returns its
    // loadingData only if it is a List.
    private fun tryGetBrowsableDays(browsableDaysStatefulData: StatefulData<List<BrowsableDate>>) : List<BrowsableDate>? {
        when (browsableDaysStatefulData) {
            is StatefulData.Success -> return browsableDaysStatefulData.data
            is StatefulData.Loading -> {
                val loadingData = browsableDaysStatefulData.loadingData ?: return null
                if(loadingData !is List<*>)
                    return null

                // Loading data is only used when every element is a BrowsableDate
                val currentSelectedDate = loadingData.filterIsInstance<BrowsableDate>()
                // For example, a three-item list in which one item is not a BrowsableDate filters
                // down to two items, so null is returned.
                if(currentSelectedDate.size != loadingData.size)
                    return null

                return currentSelectedDate
            }
            is StatefulData.Error -> {
                LoggerFactory.get.error("HourlyDetailsFragment", "Failed to get browsable days - ${browsableDaysStatefulData.throwable}")
                return null
            }
        }
    }

    private fun extractArgumentsOrClose() {
        // When extractArguments returns false, the screen is popped through handleBackPress.
        if (!viewModel.extractArguments(arguments)) {
            LoggerFactory.get.info("HourlyDetailsFragment", "No required arguments, exiting...")
            handleBackPress()
        }
    }

    private fun observeData() {
        // Loading passes its loadingData only when it is a HourlyGraphUIModel, and null otherwise.
        // Success and Loading both pass the current selected hour so the graph can position
        // itself.
        viewModel.hourlyDetailsGraphUIModel.observe(viewLifecycleOwner) {
            when (it) {
                is StatefulData.Success -> hourlyGraphView.setData(
                    it.data,
                    viewModel.selectedHourDate.value
                )
                is StatefulData.Loading -> hourlyGraphView.setLoading(
                    it.loadingData as? HourlyGraphUIModel,
                    viewModel.selectedHourDate.value
                )
                is StatefulData.Error -> hourlyGraphView.setError(it.throwable)
            }
        }

        viewModel.hourWeatherTypeMeasurements.observe(viewLifecycleOwner) {
            when (it) {
                is StatefulData.Success -> trySetWeatherTypeMeasurementsData(it.data)
                is StatefulData.Loading -> {
                    // Loading data is shown only when it is a list in which every element is a
                    // WeatherTypeMeasurementUIModel. In any other case uiModels stays null and the
                    // grid keeps its current contents.
                    var uiModels: List<WeatherTypeMeasurementUIModel>? = null

                    val listUIModels = it.loadingData
                    if (listUIModels is List<*>) {
                        uiModels = listUIModels.filterIsInstance<WeatherTypeMeasurementUIModel>()
                        if (uiModels.size != listUIModels.size)
                            uiModels = null
                    }

                    trySetWeatherTypeMeasurementsData(uiModels)
                }
                is StatefulData.Error -> setWeatherTypeMeasurementsError(it.throwable)
            }
        }

        viewModel.arePremiumFeaturesEnabled.observe(viewLifecycleOwner) {
            // Loading, Error and a false Success all count as not premium.
            val isPremium = it is StatefulData.Success && it.data
            hourlyGraphView.setHeaderAndFooterByPremiumState(isPremium)
        }
    }

    // Read from the binding on every access, so this is only usable after onCreateView.
    private val hourlyGraphView: HourlyGraphView get() = viewBinding.hourlyDetailsFragmentHourlyGraphView

    private fun trySetWeatherTypeMeasurementsData(uiModels: List<WeatherTypeMeasurementUIModel>?) {
        if (uiModels == null)
            return

        // The view model's current selectedWeatherDataType is passed along with every data set.
        typeMeasurementsAdapter.setData(uiModels, viewModel.selectedWeatherDataType)
    }

    private fun setWeatherTypeMeasurementsError(throwable: Throwable) {
        LoggerFactory.get.error(
            "HourlyDetailsFragment",
            "Error while trying to display weather type measurements - $throwable"
        )
    }

    private fun setAdapters() {
        with(viewBinding.hourlyDetailsFragmentParams) {
            layoutManager = GridLayoutManager(context, 2)
            adapter = typeMeasurementsAdapter
            setHasFixedSize(true)
            // The span count of 2 appears in both the layout manager and the spacing decoration,
            // so both must change together. Turning off change animations stops changed cards from
            // cross-fading when data updates.
            addItemDecoration(GridSpacingItemDecoration(2, INTER_ITEM_SPACING_PX, false))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    private fun onPremiumHeaderClickAction() {
        // The header click tracks GetPremuimClicked before the premium action runs. The footer
        // click in onPremiumFooterClickAction runs the same action without tracking.
        HourlyDetails.Events.GetPremuimClicked().hourlyScreenType("Hourly").track()

        viewModel.invokePremiumTriggerAction(this)
    }

    private fun onPremiumFooterClickAction() {
        viewModel.invokePremiumTriggerAction(this)
    }


    private fun createScrollAnalyticsThresholdExecutor(): ThresholdExecutor<Unit> {
        // The threshold value and the tracking action are both fixed here when the executor is
        // first used.
        return ThresholdExecutor(5000L) {
            HourlyDetails.Events.GraphScrolled().hourlyScreenType("Hourly").track()
        }
    }

    private fun createTypeMeasurementsListener(): WeatherTypeMeasurementsAdapter.IWeatherTypeMeasurementsListener =
        object : WeatherTypeMeasurementsAdapter.IWeatherTypeMeasurementsListener {
            override fun onItemClicked(item: WeatherTypeMeasurementUIModel) {
                // Only the view model's selected type is updated here, and the grid is not
                // refreshed directly. The new type reaches the adapter on the next
                // trySetWeatherTypeMeasurementsData call.
                viewModel.selectedWeatherDataType = item.dataType

                HourlyDetails.Events.ParamClicked().hourlyScreenType("Hourly")
                    .let { it.paramType(item.dataType.apiName) }
                    .track()
            }
        }

    companion object {
        fun open(
            location: Location,
            startDate: Date,
            initialWeatherDataType: WeatherDataType?,
            fragment: Fragment
        ) {
            // The start date travels as Date.time, in milliseconds since the epoch, rather than as
            // a Date. The weather data type may be null.
            val bundle = bundleOf(
                "location" to location,
                "time" to startDate.time,
                "weatherDataType" to initialWeatherDataType
            )
            // Navigates through the fragment's NavController to hourlyDetailsFragment with a
            // slide-from-right transition.
            NavHostFragment.findNavController(fragment).navigate(R.id.hourlyDetailsFragment, bundle, NavigationUtils.slideFromRightNavOptions)
        }
    }
}
