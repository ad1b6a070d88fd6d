/*
 * Drives the farm plot details screen for one plot. onCreate reads the plot id from the arguments
 * into FarmPlotDetailsViewModel and hands that view model's location weather flow to
 * NowcastCardViewModel. onViewCreated then configures the toolbar, cards and lists before starting
 * collectors in viewLifecycleScope, and each collector pushes one UI model flow into its view. The
 * alerts and nowcast collectors start only once the root view has a current layout. Clicks reach
 * the view models or other screens through listeners and adapters created lazily on first use, and
 * collector failures other than cancellation are logged as warnings.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentFarmPlotDetailsBinding
import co.cyranex.cyranex.features.activityForecast.ui.ActivityForecastFragment
import co.cyranex.cyranex.features.dailyDetails.ui.DailyParametersAdapter
import co.cyranex.cyranex.features.farmPlotDetails.di.IFarmPlotDetailsInjectable
import co.cyranex.cyranex.features.severeWeatherAlerts.ui.SevereWeatherAlertsSheet
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.NowcastHours
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline
import co.cyranex.cyranex.services.nowcast.ui.NowcastCardViewModel
import co.cyranex.cyranex.utils.GridSpacingItemDecoration
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getIntDefaultNull
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.activityListView.ActivityListView
import co.cyranex.cyranex.views.nowcastView.NowcastViewNew
import co.cyranex.cyranex.views.nowcastView.NowcastViewState
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.tryParseColor
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val PLOT_ID_BUNDLE_KEY = "plotId"

private const val TAG = "FarmPlotDetailsFragment"

/**
 * Used by both the grid layout manager and its spacing decoration in setupTodayList, so the two
 * always agree on the column count.
 */
private const val LIST_NUMBER_OF_COLUMNS = 2

/**
 * These are top-level values, so the dp to pixel conversion runs once when they are first
 * initialized and the same pixel count is reused afterward.
 */
private val TODAY_LIST_INTER_ITEM_SPACING = 17.dpToPx()

private val ALERT_LIST_INTER_ITEM_SPACING = 8.dpToPx()

class FarmPlotDetailsFragment : CyraNexFragment(), IFarmPlotDetailsInjectable {

    companion object {
        /**
         * The same key is written by open and read by extractArguments, so the navigation argument
         * and its lookup cannot drift apart.
         */
        private const val PLOT_ID_KEY = "plotId"

        /**
         * Navigates the host fragment's nav controller to this screen with the plot id as its only
         * argument, using the slide-from-right navigation options.
         */
        fun open(plotId: Int, hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                R.id.farmPlotDetailsFragment,
                bundleOf(PLOT_ID_KEY to plotId),
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    internal val viewModel by viewModel<FarmPlotDetailsViewModel>()
    internal val nowcastCardViewModel by viewModel<NowcastCardViewModel>()
    // Assigned in onCreateView; the setup, observe and apply methods all read it, so none of them
    // may run before the view exists or they throw UninitializedPropertyAccessException.
    internal lateinit var viewBinding: FragmentFarmPlotDetailsBinding

    // Created at the first delete confirmation and then reused, so every later confirmation sheet
    // gets the same listener instance.
    private val deletePlotConfirmationListener by lazy {
        createDeletePlotConfirmationListener()
    }

    // Shared by setupTodayList, which attaches it to the list, and observeTodayParameterUIModels,
    // which feeds it.
    internal val dailyParametersAdapter by lazy { DailyParametersAdapter() }
    private val activityListAdapterListener by lazy {
        createActivityListAdapterListener()
    }
    private val nowcastListener by lazy {
        createNowcastListener()
    }

    // Building the adapter reads severeWeatherEventsListener, so that lazy value is forced here;
    // because both are lazy, their declaration order does not matter.
    private val severeWeatherEventsAdapter by lazy {
        createSevereWeatherEventsAdapter()
    }

    private val severeWeatherEventsListener by lazy {
        createSevereWeatherEventsListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before the nowcast view model is initialized, so a valid plot id is
        // already set on the view model when its location weather flow is handed over.
        // Initialization still happens with invalid arguments, and handleBackPress is called
        // afterward.
        val areArgumentsValid = extractArguments()
        nowcastCardViewModel.initialize(viewModel.locationWeatherDataFlow)
        if (!areArgumentsValid) {
            handleBackPress()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentFarmPlotDetailsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup calls come before the observers, so the first emitted models reach lists that
        // already have their adapter, layout manager and spacing, and cards that already have
        // their listeners.
        setupToolbar()
        setupForecastCard()
        setupTodayList()
        setupActivitiesCard()
        setupNowcastCard()
        setupAlertList()
        observeHeaderUIModel()
        observeIrrigationUIModels()
        observeTodayParameterUIModels()
        observeActivityUIModels()
        observeNowcast()
        observeAlerts()
    }

    // Starts observing only once the root view has been laid out
    private fun observeAlerts() {
        val view = viewBinding.root
        // isLaidOut with no pending layout request means the current layout is complete; otherwise
        // collection waits for the next layout change.
        if (view.isLaidOut && !view.isLayoutRequested) {
            viewLifecycleScope.launchAndForget {
                viewModel.severeWeatherEventUIModels.collect { applySevereWeatherEventUIModels(it) }
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removing the listener before launching makes it one-shot, so later layout
                    // changes never start a second collector.
                    view?.removeOnLayoutChangeListener(this)
                    viewLifecycleScope.launchAndForget {
                        viewModel.severeWeatherEventUIModels.collect { applySevereWeatherEventUIModels(it) }
                    }
                }
            })
        }
    }

    // Uses the same layout deferral as observeAlerts, applied to the card view model's nowcast
    // view state.
    private fun observeNowcast() {
        val view = viewBinding.root
        if (view.isLaidOut && !view.isLayoutRequested) {
            viewLifecycleScope.launchAndForget {
                nowcastCardViewModel.nowcastViewState.collect { applyNowcastViewState(it) }
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    view?.removeOnLayoutChangeListener(this)
                    viewLifecycleScope.launchAndForget {
                        nowcastCardViewModel.nowcastViewState.collect { applyNowcastViewState(it) }
                    }
                }
            })
        }
    }

    internal fun applyNowcastViewState(nowcastViewState: NowcastViewState?) {
        // A null state is ignored, so the card keeps whatever it last showed.
        if (nowcastViewState == null) return
        // A None timeline hides the card and returns before any card show is reported.
        if (nowcastViewState.precipitationNowcastTimeline == PrecipitationNowcastTimeline.None) {
            viewBinding.farmPlotDetailsFragmentNowcastCard.hide()
            return
        }

        // Reported for every non-null state whose timeline is not None, including repeated
        // emissions of such states.
        nowcastCardViewModel.reportNowcastCardShow()
        viewBinding.farmPlotDetailsFragmentNowcastCard.show()
        val view = viewBinding.farmPlotDetailsFragmentNowcastView
        // The state is applied at once only when the nowcast view's layout is current. Otherwise a
        // one-shot listener applies this captured state at the view's next layout change, and each
        // state that arrives before then adds its own listener.
        if (view.isLaidOut && !view.isLayoutRequested) {
            viewBinding.farmPlotDetailsFragmentNowcastView.applyState(nowcastViewState)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    view?.removeOnLayoutChangeListener(this)
                    viewBinding.farmPlotDetailsFragmentNowcastView.applyState(nowcastViewState)
                }
            })
        }
    }

    internal fun applySevereWeatherEventUIModels(severeWeatherEventUIModels: List<SevereWeatherEventUIModel>?) {
        // A null list is ignored. An empty list hides the alerts card but leaves the adapter
        // holding its previous models, while a non-empty list is set on the adapter before the
        // card is shown.
        if (severeWeatherEventUIModels == null) return
        if (severeWeatherEventUIModels.isEmpty()) {
            viewBinding.farmPlotDetailsFragmentAlertsCard.hide()
        } else {
            severeWeatherEventsAdapter.setSevereWeatherEventUIModels(severeWeatherEventUIModels)
            viewBinding.farmPlotDetailsFragmentAlertsCard.show()
        }
    }

    private fun observeHeaderUIModel() {
        viewLifecycleScope.launchAndForget {
            // Cancellation returns silently. Any other failure is logged and ends this collector,
            // leaving the header with its last applied values; the other observers below handle
            // errors the same way.
            try {
                viewModel.headerUIModelFlow.collect { applyHeaderUIModel(it) }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to observe header UI model - $e")
            }
        }
    }

    private fun applyHeaderUIModel(headerUIModel: FarmPlotDetailsHeaderUIModel?) {
        if (headerUIModel == null) return
        viewBinding.farmPlotDetailsFragmentName.text = headerUIModel.name
        viewBinding.farmPlotDetailsFragmentSummary.text = headerUIModel.summary
        // The color is applied only when present and when tryParseColor returns non-null;
        // otherwise both the header and toolbar backgrounds stay as they were.
        headerUIModel.color?.tryParseColor()?.let {
            viewBinding.farmPlotDetailsFragmentHeader.setBackgroundColor(it)
            viewBinding.farmPlotDetailsFragmentToolbar.setBackground(it)
        }
        // Without an icon, the icon view is left untouched and keeps whatever it showed before.
        headerUIModel.icon?.let {
            WebMediaLoader.load(
                it,
                viewBinding.farmPlotDetailsFragmentIcon,
                viewBinding.root.context,
                viewBinding.root
            )
        }
    }

    private fun observeIrrigationUIModels() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.irrigationUIModels.collect {
                    // Null emissions are skipped, and the irrigation view keeps its last models.
                    it?.let { viewBinding.farmPlotDetailsFragmentIrrigation.setUIModels(it, false) }
                }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to observe irrigation UI models - $e")
            }
        }
    }

    private fun observeTodayParameterUIModels() {
        viewLifecycleScope.launchAndForget {
            try {
                // Every emission goes straight to the adapter; unlike the irrigation collector,
                // this one has no null filter.
                viewModel.todayParameterUIModels.collect { dailyParametersAdapter.updateParameterUIModels(it) }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to observe today parameter UI models - $e")
            }
        }
    }

    // Forwards each emission to the activities card through setActivityUIModels.
    private fun observeActivityUIModels() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.activityUIModels.collect {
                    viewBinding.farmPlotDetailsFragmentActivitiesCard.setActivityUIModels(it)
                }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to observe activity UI models - $e")
            }
        }
    }

    /**
     * Returns false when there is no bundle or the plot id lookup yields null. The view model's
     * plot id, and the plot flow that it selects, are set only when the id is found.
     */
    private fun extractArguments(): Boolean {
        val arguments = arguments ?: return false
        viewModel.setPlotId(arguments.getIntDefaultNull(PLOT_ID_KEY) ?: return false)
        return true
    }

    private fun createDeletePlotConfirmationListener() =
        object : IConfirmationBottomSheetListener {
            override fun onPositive() {
                // A positive answer runs deletePlot in a new coroutine in viewLifecycleScope; a
                // negative answer does nothing.
                viewLifecycleScope.launchAndForget { deletePlot() }
            }

            override fun onNegative() {}
        }

    private fun setupToolbar() {
        viewBinding.farmPlotDetailsFragmentToolbar.apply {
            // The back button is bound to this fragment. The delete action only opens a
            // confirmation sheet, and nothing is deleted until that sheet's positive answer.
            bindBackButton(this@FarmPlotDetailsFragment)
            hideBottomDivider()
            setNavigationButtonColor(getColor(R.color.colorOnPrimaryBackground))
            val deleteString = getString(R.string.all_delete)
            setActionButton(
                text = deleteString,
                textColor = getColor(R.color.colorOnPrimaryBackground),
                fontFamilyResource = R.font.font_regular,
                onClickListener = { showDeletePlotConfirmationSheet() }
            )
        }
    }

    private fun showDeletePlotConfirmationSheet() {
        viewLifecycleScope.launchAndForget {
            try {
                // firstOrNull suspends until the header flow emits once. If the flow ends with no
                // value, or its first value is null, no sheet is shown; otherwise the sheet gets
                // the plot name and the shared lazy confirmation listener.
                viewModel.headerUIModelFlow.firstOrNull()?.name?.let {
                    val deletePlotConfirmationSheet = DeletePlotConfirmationSheet(it)
                    deletePlotConfirmationSheet.listener = deletePlotConfirmationListener
                    deletePlotConfirmationSheet.show(parentFragmentManager)
                }
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to show delete plot confirmation sheet - $e")
            }
        }
    }

    private fun setupAlertList() {
        viewBinding.farmPlotDetailsFragmentAlerts.apply {
            adapter = severeWeatherEventsAdapter
            // Sets up a vertical, non-reversed linear list, with the converted 8dp spacing between
            // alerts.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    ALERT_LIST_INTER_ITEM_SPACING
                )
            )
        }
    }

    private fun setupTodayList() {
        viewBinding.farmPlotDetailsFragmentTodayList.apply {
            adapter = dailyParametersAdapter
            // Sets up two columns, scrolling vertically and not reversed; the decoration receives
            // the same column count and the converted 17dp spacing.
            layoutManager =
                GridLayoutManager(
                    context,
                    LIST_NUMBER_OF_COLUMNS,
                    RecyclerView.VERTICAL,
                    false
                )
            addItemDecoration(
                GridSpacingItemDecoration(
                    LIST_NUMBER_OF_COLUMNS,
                    TODAY_LIST_INTER_ITEM_SPACING,
                    false
                )
            )
        }
    }

    private fun setupActivitiesCard() {
        viewBinding.farmPlotDetailsFragmentActivitiesCard.apply {
            // Adding activities is turned off, matching the empty add callbacks in
            // createActivityListAdapterListener.
            shouldSupportAddingActivities(false)
            setTitle(getString(R.string.all_activities), R.color.colorTextSecondary)
            setAdapterListener(activityListAdapterListener)
        }
    }

    private fun setupNowcastCard() {
        viewBinding.farmPlotDetailsFragmentNowcastView.apply {
            titleColorResource = R.color.colorTextSecondary
            // The fragment qualifier is needed because, inside apply, the unqualified name would
            // resolve to the view's own nowcastListener property and assign it to itself.
            nowcastListener = this@FarmPlotDetailsFragment.nowcastListener
        }
    }

    private fun createActivityListAdapterListener() =
        object :
            ActivityListView.IActivityListViewListener {
            // Only activity clicks do anything; both add callbacks are empty.
            override fun onAddActivitiesClick() {}

            override fun onActivityClick(activityId: String) {
                openActivityForecast(viewLifecycleScope, activityId)
            }

            override fun onAddActivityClick(activityId: String) {}
        }

    // A forecast card click runs showFullForecast in viewLifecycleScope.
    private fun setupForecastCard() = viewBinding.farmPlotDetailsFragmentForecastCard.setOnClickListener {
        showFullForecast(viewLifecycleScope)
    }

    private fun createSevereWeatherEventsAdapter() = SevereWeatherEventsAdapter().apply {
        listener = severeWeatherEventsListener
    }

    private fun createSevereWeatherEventsListener() = object : SevereWeatherEventsAdapter.ISevereWeatherEventsListener {
        override fun onSevereAlertClick(alertIndex: Int) {
            // Reads the alerts flow's current value at click time and ignores the click when it is
            // null. The sheet opens at the clicked index and is given the parent fragment's view
            // height, or null when there is no parent view.
            val severeWeatherAlerts = viewModel.severeWeatherAlertsFlow.value ?: return
            SevereWeatherAlertsSheet.openSheet(
                alerts = severeWeatherAlerts,
                fragmentManager = parentFragmentManager,
                fixHeightInPixels = parentFragment?.view?.height,
                position = alertIndex
            )
        }

    }

    private fun createNowcastListener() = object : NowcastViewNew.INowcastListener {

        override fun onDetailsClick() {
            // Details open only when fragmentManager is non-null.
            fragmentManager?.let { nowcastCardViewModel.onNowcastDetailsClick(it) }
        }

        override fun onPremiumHintClick() {
            nowcastCardViewModel.onNowcastPremiumHintClick(this@FarmPlotDetailsFragment)
        }

        override fun onAddAlertClicked() {
            nowcastCardViewModel.onNowcastAddAlertClicked()
        }

        override fun onNowcastHoursOptionSelected(nowcastHoursOption: NowcastHours) {
            // The selection is reported synchronously, and the option is then handled in a
            // coroutine, since applyNowcastHours suspends.
            nowcastCardViewModel.onNowcastHoursOptionSelected()
            viewLifecycleScope.launchAndForget {
                applyNowcastHours(nowcastHoursOption)
            }
        }

        override fun onGraphScrolled() {
            nowcastCardViewModel.onNowcastGraphScrolled()
        }
    }

    private fun openActivityForecast(scope: CoroutineScope, activityId: String) {
        scope.launchAndForget {
            try {
                // An invalid activity id or a missing plot location ends the coroutine quietly
                // without navigating. Only when both checks pass is ActivityForecastFragment
                // opened, with this fragment as host.
                if (!viewModel.isActivityIdValid(activityId))
                    return@launchAndForget

                val location = viewModel.getPlotLocation()
                    ?: return@launchAndForget
                ActivityForecastFragment.open(
                    hostFragment = this@FarmPlotDetailsFragment,
                    activityId = activityId,
                    location = location
                )
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to open activity forecast - $e")
            }
        }
    }

    private fun showFullForecast(scope: CoroutineScope) {
        scope.launchAndForget {
            try {
                // Delegates to the view model with this fragment; failures other than cancellation
                // are logged.
                viewModel.showFullForecast(fragment = this@FarmPlotDetailsFragment)
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to show full forecast - $e")
            }
        }
    }
}
