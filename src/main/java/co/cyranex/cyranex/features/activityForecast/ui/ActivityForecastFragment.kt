/*
 * Shows the forecast of one activity at one location: a bar graph of the day, a day-browsing
 * toolbar, a state description, a "next time" shortcut, a grid of weather data types and a premium
 * banner. open() passes the activity id and location as arguments, and onCreate copies them into
 * the view model. onViewCreated wires the views and then starts one lifecycle-bound collector per
 * view-model flow, each pushing its model into an apply method. Toolbar changes reach the view
 * model's selected date, and graph selections go to a collector built with this fragment. Tapping
 * a weather data type opens a popup over a dimmed bottom section, and clicks, scrolls and banner
 * views are tracked along the way.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentActivityForecastBinding
import co.cyranex.cyranex.databinding.LayoutWeatherDataTypeInfoBinding
import co.cyranex.cyranex.features.activityForecast.di.IActivityForecastInjectable
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastActivityUIModel
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastGraphUIModel
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastNextMostSignificantDateUIModel
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastStateUIModel
import co.cyranex.cyranex.features.toolbars.browsableToolbar.ui.BrowsableToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.GridSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.convertToDayNameDayInMonthAndMonthName
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.toColorStateList
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Bundle keys; open() and tryToExtractActivityId write and read the same strings as literals.
 */
private const val LOCATION_KEY = "location"
private const val TAG = "ActivityForecastFragment"
private const val ACTIVITY_ID_KEY = "activityId"
/**
 * Converted from dp once at load. The popup is inset by this margin on each side and placed this
 * far below the top of the bottom section.
 */
private val POPUP_WINDOW_HORIZONTAL_MARGIN = 16.dpToPx()
private val POPUP_WINDOW_TOP_OFFSET = 60.dpToPx()

/**
 * The weather data types grid uses two columns with 15 dp between items.
 */
private const val COLUMNS_COUNT = 2
private val INTER_ITEM_SPACING_PX = 15.dpToPx()

class ActivityForecastFragment : CyraNexFragment(), IActivityForecastInjectable {

    // region Setup

    companion object {

        /**
         * Requires both values, because onCreate backs out of the screen when either one is
         * missing from the arguments. The Location goes into the bundle as a Parcelable.
         */
        fun open(hostFragment: Fragment, activityId: String, location: Location) {
            val args = bundleOf(
                "activityId" to activityId,
                "location" to location
            )
            open(NavHostFragment.findNavController(hostFragment), args)
        }

        /**
         * Navigates to this destination with the slide-from-right animation.
         */
        private fun open(navController: NavController, args: Bundle) =
            navController.navigate(
                R.id.activityForecastFragment,
                args,
                NavigationUtils.slideFromRightNavOptions
            )
    }

    // endregion

    // region Properties

    internal val viewModel: ActivityForecastViewModel by viewModel()
    // Created on first access, which is from setupWeatherDataTypesList or the weather data types
    // observer. The instance then lives as long as the fragment, so its scroll-to-top observer is
    // registered only once.
    private val weatherDataTypesAdapter: WeatherDataTypesAdapter by lazy {
        createWeatherDataTypesAdapter()
    }
    // Assigned in onCreateView. Every setup, observer and apply method reads it, so none of them
    // may run before the view exists.
    internal lateinit var viewBinding: FragmentActivityForecastBinding
    // Non-null only while a popup created by showInfoFor exists. dismissPopupWindow clears it,
    // which lets the next tap open a new popup.
    private var popupWindow: PopupWindow? = null
    // Fade duration of the dimmer behind the popup, read from the platform's long animation time.
    // It is read lazily because resources need an attached context.
    private val dimmerAnimationDuration: Int by lazy {
        resources.getInteger(android.R.integer.config_longAnimTime)
    }

    // Makes the timeline-scrolled event fire once per fragment instance, not on every scroll
    // callback.
    private var wasTimelineScrolledReported = false
    // Only the first non-empty insertion into the weather data types list scrolls it back to the
    // top. Later inserts keep the user's scroll position.
    private var scrolledWeatherDataTypesForFirstInsertion = false
    // endregion

    // region Implementation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id or location makes the screen leave at once. The two view-model calls below
        // still run.
        if (!tryToExtractActivityId()) {
            handleBackPress()
        }

        // Started in onCreate rather than onViewCreated, so these calls happen once per fragment
        // instance and not on each view recreation.
        viewModel.launchNextMostSignificantDateBuilder()

        viewModel.observeOnChangeToOnlineConnectivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentActivityForecastBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar listener, gesture overlay and adapter are wired before any observer starts.
        // This way the first emitted values find them in place.
        setupToolbar()
        setupScrollDetection()
        setupWeatherDataTypesList()
        setupPremiumButton()
        setupScrollHint()

        observeBrowsableDays()
        observeActivityUIModel()
        observeActivityForecastGraphUIModel()
        observeActivityForecastStateUIModel()
        observeGraphSelectedBarData()
        observeNextMostSignificantDateUIModel()
        observeWeatherDataTypeUIModels()
        setupConnectivityErrorView()
    }

    // The PopupWindow is attached to the window, not to this fragment's view, so it is dismissed
    // before the screen goes away.
    override fun handleBackPress() {
        dismissPopupWindow()

        super.handleBackPress()
    }

    // endregion

    // region Observers

    private fun observeNextMostSignificantDateUIModel() {
        // Each observer follows the same pattern. repeatOnLifecycle collects only while the view
        // is at least STARTED and restarts collection on the next start. Cancellation on stop or
        // destroy is not logged, while any other failure is logged and ends that observer. Null
        // emissions are skipped with return@collect.
        viewLifecycleScope.launchAndForget {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.nextMostSignificantDateUIModel.collect {
                        applyNextMostSignificantDateUIModel(it ?: return@collect)
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning(
                        "ActivityForecastFragment",
                        "Failed to observe next most significant date text - $e"
                    )
                }
            }
        }
    }

    // A null list is skipped. Otherwise the whole list is handed to the adapter, whose inserts can
    // trigger the one-time scroll to the top.
    private fun observeWeatherDataTypeUIModels() {
        viewLifecycleScope.launchAndForget {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.weatherDataTypeUIModels.collect {
                        weatherDataTypesAdapter.setData(it ?: return@collect)
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning(
                        "ActivityForecastFragment",
                        "Failed to observe weather data type UI models - $e"
                    )
                }
            }
        }
    }

    private fun setupConnectivityErrorView() {
        viewBinding.activityForecastFragmentConnectivityErrorLayout.bind(this)
    }

    // A new collector bound to this fragment is created each time collection restarts on STARTED.
    private fun observeGraphSelectedBarData() {
        viewLifecycleScope.launchAndForget {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Bars the user selects on the graph drive the state, the weather parameters and
                    // the next time.
                    viewBinding.activityForecastFragmentActivityForecastGraph.selectedBarData.collect(
                        ActivityForecastGraphSelectedBarDataCollector(this@ActivityForecastFragment)
                    )
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning(
                        "ActivityForecastFragment",
                        "Failed to observe graph selected bar data - $e"
                    )
                }
            }
        }
    }

    // A new collector is created for every emitted list of browsable days and receives that list.
    private fun observeBrowsableDays() {
        viewLifecycleScope.launchAndForget {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.browsableDays.collect {
                        ActivityForecastBrowsableDaysCollector(this@ActivityForecastFragment).emit(it)
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning("ActivityForecastFragment", "Failed to observe browsable days - $e")
                }
            }
        }
    }

    // Unlike the other observers, each emission is applied as is, with no null skip.
    private fun observeActivityUIModel() {
        viewLifecycleScope.launchAndForget {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.activityUIModel.collect {
                        applyActivityUIModel(it)
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning("ActivityForecastFragment", "Failed to observe activity UI model - $e")
                }
            }
        }
    }

    private fun observeActivityForecastGraphUIModel() {
        viewLifecycleScope.launchAndForget {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.graphUIModel.collect {
                        applyGraphUIModel(it ?: return@collect)
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning("ActivityForecastFragment", "Failed to observe graph UI model - $e")
                }
            }
        }
    }

    private fun observeActivityForecastStateUIModel() {
        viewLifecycleScope.launchAndForget {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.stateUIModel.collect {
                        applyStateUIModel(it ?: return@collect)
                    }
                }
            } catch (e: Throwable) {
                if (e !is CancellationException) {
                    LoggerFactory.get.warning("ActivityForecastFragment", "Failed to observe graph UI model - $e")
                }
            }
        }
    }

    // endregion

    // region Apply UI Model

    internal fun applyNextMostSignificantDateUIModel(
        nextMostSignificantDateUIModel: ActivityForecastNextMostSignificantDateUIModel
    ) {
        // The whole "next time" container is visible only when the label has a value. The title
        // text is still updated when it is hidden.
        viewBinding.activityForecastFragmentNextTimeValueContainer.showOrHideByCondition(
            nextMostSignificantDateUIModel.nextMostSignificantDateLabel.value != null
        )

        viewBinding.activityForecastFragmentNextTimeTitle.text =
            nextMostSignificantDateUIModel.nextMostSignificantDateLabel.title

        viewBinding.activityForecastFragmentNextTimeValue.apply {
            text = nextMostSignificantDateUIModel.nextMostSignificantDateLabel.value
            setTextColor(nextMostSignificantDateUIModel.valueColor)
        }

        // The icon is tinted with the same color as the value text and made visible on every
        // emission.
        viewBinding.activityForecastFragmentNextTimeIcon.apply {
            imageTintList = nextMostSignificantDateUIModel.valueColor.toColorStateList()

            show()
        }

        // The click listener is replaced on each emission, so a click always uses the latest
        // model.
        val listener = createClickListenerForNextMostSignificantDate(nextMostSignificantDateUIModel)
        viewBinding.activityForecastFragmentNextTimeValueContainer.setOnClickListener(listener)
    }

    private fun createClickListenerForNextMostSignificantDate(
        nextMostSignificantDateUIModel: ActivityForecastNextMostSignificantDateUIModel
    ) = View.OnClickListener {
        // The click is tracked before the null check, so it counts even when no bar data is
        // attached.
        reportNextOptimalTimeClicked()

        val activityData = nextMostSignificantDateUIModel.activityForecastGraphBarData
            ?: return@OnClickListener

        // When the next significant time falls on the day already shown, the matching bar is
        // selected directly in the graph. Otherwise the toolbar moves to that day and carries the
        // bar data along with the date.
        if (nextMostSignificantDateUIModel.isNextMostSignificantDateOnCurrentDate) {
            viewBinding.activityForecastFragmentActivityForecastGraph.selectBarForData(activityData, false)
        } else {
            val date = activityData.activityPoint.time.convertToDateOnly()

            setToolbarDate(
                date = date,
                passthroughData = activityData
            )
        }
    }

    private fun reportNextOptimalTimeClicked() {
        Tracked.Activities.Events.NextOptimalTimeClicked().track()
    }

    // Colors the activity icon and its background from the state, and shows the state's
    // description text.
    internal fun applyStateUIModel(stateUIModel: ActivityForecastStateUIModel) {
        viewBinding.activityForecastFragmentActivityIcon.apply {
            imageTintList = stateUIModel.activityIconColor.toColorStateList()
            backgroundTintList = stateUIModel.activityIconBackgroundColor.toColorStateList()
        }

        viewBinding.activityForecastFragmentStateDescription.text = stateUIModel.stateDescription
    }

    internal fun applyActivityUIModel(activityUIModel: ActivityForecastActivityUIModel) {
        // The icon loads only while the fragment has a context and GlideSafely returns a request
        // builder. The name is set in every case.
        context?.let { context ->
            GlideSafely.with(this)
                ?.load(activityUIModel.activityIconUrl.toGlideUrl(context))
                ?.into(viewBinding.activityForecastFragmentActivityIcon)
        }

        viewBinding.activityForecastFragmentActivityName.text = activityUIModel.activityName
    }

    internal fun applyGraphUIModel(graphUIModel: ActivityForecastGraphUIModel) {
        // Hands the graph both its data set and the bar to select first.
        viewBinding.activityForecastFragmentActivityForecastGraph.updateDataSet(
            graphUIModel.graphDataSet,
            graphUIModel.graphFirstSelectedBarData
        )

        applyPremiumBanner(graphUIModel)
    }

    // The banner's visibility follows shouldShowPremiumBanner. Its "back to timeline" button
    // always jumps to the latest free forecast day. While the banner shows, the toolbar's back
    // button and previous arrow are redirected to do the same; otherwise their normal behavior is
    // restored.
    private fun applyPremiumBanner(graphUIModel: ActivityForecastGraphUIModel) {
        viewBinding.activityForecastFragmentPremiumBanner.root.showOrHideByCondition(
            graphUIModel.shouldShowPremiumBanner
        )

        viewBinding.activityForecastFragmentPremiumBanner.activityForecastPremiumBannerLayoutBackToTimeline
            .setOnClickListener {
                reportBackToTimelineClicked()

                setToolbarDate(
                    date = graphUIModel.latestFreeForecastDate
                )
            }

        if (graphUIModel.shouldShowPremiumBanner) {
            overrideToolbarToReturnToLatestFreeForecastDate(graphUIModel.latestFreeForecastDate)
        } else {
            resetToolbarBehavior()
        }

        // Fires on every graph model that shows the banner, not once per screen.
        reportPremiumBannerReachedIfNeeded(graphUIModel.shouldShowPremiumBanner)
    }

    private fun reportPremiumBannerReachedIfNeeded(shouldShowPremiumBanner: Boolean) {
        if (!shouldShowPremiumBanner) return

        Tracked.Activities.Events.PremiumBannerReached().track()
    }

    // Both the back button and the previous-day arrow return to the latest free forecast day
    // instead of their usual action. Each use is tracked as back-to-timeline.
    private fun overrideToolbarToReturnToLatestFreeForecastDate(latestFreeForecastDate: Date) {
        viewBinding.activityForecastFragmentToolbar.run {
            overrideBackButtonOnce(this@ActivityForecastFragment) {
                reportBackToTimelineClicked()

                this@ActivityForecastFragment.setToolbarDate(latestFreeForecastDate)
            }

            overridePreviousArrowOnce {
                reportBackToTimelineClicked()

                this@ActivityForecastFragment.setToolbarDate(latestFreeForecastDate)
            }
        }
    }

    private fun reportBackToTimelineClicked() {
        Tracked.Activities.Events.BackToTimelineClicked().track()
    }

    // Undoes the override above by rebinding the back button to this fragment and resetting the
    // arrows.
    private fun resetToolbarBehavior() {
        viewBinding.apply {
            activityForecastFragmentToolbar.bindBackButton(this@ActivityForecastFragment)
            activityForecastFragmentToolbar.setArrows()
        }
    }

    // Runs in a coroutine because it suspends for the first value of browsableDays and compares
    // the date with the last day in that list. If no value or no last day's value exists, nothing
    // happens. Example: with days browsable through Friday, a Saturday date takes the stale path
    // below, while Friday itself stays in range because after() is strict.
    internal fun setToolbarDate(date: Date, passthroughData: Any? = null) {
        viewLifecycleScope.launchAndForget {
            val maxBrowsableDay = viewModel.browsableDays.firstOrNull()?.last()?.value ?: return@launchAndForget

            val shouldSetAsStaleDate = date.after(maxBrowsableDay)

            if (shouldSetAsStaleDate) {
                // Past the browsable range, the view model gets the date directly and the toolbar
                // shows a formatted stale title. Passthrough data that is not graph bar data
                // becomes null.
                viewModel.setSelectedDate(date, passthroughData as? ActivityForecastGraphBarData)

                viewBinding.activityForecastFragmentToolbar.setStaleTitle(
                    date.convertToDayNameDayInMonthAndMonthName(),
                    false,
                    false
                )
            } else {
                // Within range, only the toolbar is moved, together with the passthrough data. The
                // view model is not called here directly.
                viewBinding.activityForecastFragmentToolbar.setCurrentBrowsable(date, passthroughData)
            }
        }
    }

    // endregion

    // region Setup

    private fun tryToExtractActivityId(): Boolean {
        // Returns false at the first missing argument. If only the location is missing, the
        // activity id has already been set on the view model.
        viewModel.setActivityId(arguments?.getString("activityId") ?: return false)
        viewModel.setLocation(arguments?.getParcelable<Location>("location") ?: return false)

        return true
    }

    private fun setupToolbar() {
        viewBinding.activityForecastFragmentToolbar.apply {
            bindBackButton(this@ActivityForecastFragment)

            // Passthrough data that is not graph bar data becomes null. The view model always
            // receives the date. The browse event is tracked only for changes that come from a
            // click.
            onChangeListener = object : BrowsableToolbarView.IOnChangeListener<Date> {
                override fun onChange(value: Date, isFromClick: Boolean, offset: Int, passthroughData: Any?) {
                    val graphBarData = passthroughData as? ActivityForecastGraphBarData

                    this@ActivityForecastFragment.viewModel.setSelectedDate(value, graphBarData)

                    reportDaysBrowsedIfNeeded(isFromClick, offset)
                }
            }
        }
    }

    private fun reportDaysBrowsedIfNeeded(isFromClick: Boolean, offset: Int) {
        if (!isFromClick) return

        // The offset from the toolbar is reported as the number of days ahead. The daysAhead call
        // runs inside with(Tracked), which makes Tracked the receiver in that block.
        with(Tracked) { Tracked.Activities.Events.DaysBrowsed().daysAhead(offset) }.track()
    }

    private fun setupWeatherDataTypesList() {
        viewBinding.activityForecastFragmentWeatherDataTypesList.apply {
            // The layout manager comes from the adapter's helper with two columns. The spacing
            // decoration uses the same column count, so the two must stay in step.
            layoutManager = WeatherDataTypesAdapter.getWeatherDataTypesLayoutManager(context, COLUMNS_COUNT)
            setHasFixedSize(true)
            addItemDecoration(GridSpacingItemDecoration(COLUMNS_COUNT, INTER_ITEM_SPACING_PX, false, true))
            adapter = weatherDataTypesAdapter
        }
    }

    // An overlay view turns touches into graph selections. A tap selects the bar under the
    // finger's view-local x. A scroll moves the indicator by the finger's travel from where the
    // touch began, so the indicator does not jump to the finger.
    private fun setupScrollDetection() {
        viewBinding.activityForecastFragmentScrollDetection.setSimpleOnGestureListener(
            object : GestureDetector.SimpleOnGestureListener() {

                private var motionDownX = 0f

                override fun onDown(e: MotionEvent): Boolean {
                    // Stores the finger's offset from the indicator. Example: indicator at 200 px
                    // and finger down at rawX 250 give 50. Moving the finger to rawX 300 then
                    // selects at 250, so the indicator moves the same 50 px as the finger.
                    motionDownX = e.rawX -
                            viewBinding.activityForecastFragmentActivityForecastGraph.verticalIndicatorTranslationX
                    return true // true for onSingleTapUp
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    reportTimelineBarSelected()
                    viewBinding.activityForecastFragmentActivityForecastGraph.selectBarFor(e.x, false)

                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // Only the first scroll is tracked, because of wasTimelineScrolledReported.
                    reportTimelineScrolled()

                    // Keep the parent from intercepting the timeline scroll
                    viewBinding.root.requestDisallowInterceptTouchEvent(true)

                    // Subtracting the offset from onDown keeps the indicator at the same distance
                    // from the finger as when the touch began.
                    viewBinding.activityForecastFragmentActivityForecastGraph.selectBarFor(
                        e2.rawX - motionDownX,
                        false
                    )

                    return true
                }
            }
        )
    }

    private fun reportTimelineScrolled() {
        if (wasTimelineScrolledReported) return

        Tracked.Activities.Events.TimelineScrolled().track()
        wasTimelineScrolledReported = true
    }

    private fun reportTimelineBarSelected() {
        Tracked.Activities.Events.TimelineBarSelected().track()
    }

    // Tracks the click, then runs the action configured in remote config, with this fragment as
    // context.
    private fun setupPremiumButton() {
        viewBinding.activityForecastFragmentPremiumBanner.activityForecastPremiumBannerLayoutPremiumButton
            .setOnClickListener {
                reportPremiumButtonClicked()

                ActionInvoker.invoke(
                    RemoteConfigManager.config.iapModalDeepLinkExperiment,
                    this@ActivityForecastFragment
                )
            }
    }

    private fun reportPremiumButtonClicked() {
        Tracked.Activities.Events.PremiumButtonClicked().track()
    }

    // Fills the hint view with a gradient that goes from the bottom section's solid color at the
    // bottom to the same color with alpha 0 at the top. If that background is not a ColorDrawable,
    // the hint keeps its own background.
    private fun setupScrollHint() {
        getBottomSectionBackgroundColor()?.let { bottomBackgroundColor ->
            val transparentBackgroundColor = ColorUtils.setAlphaComponent(bottomBackgroundColor, 0)

            val gradientBackground = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(bottomBackgroundColor, transparentBackgroundColor)
            )

            viewBinding.activityForecastFragmentScrollHintView.background = gradientBackground
        }
    }

    private fun getBottomSectionBackgroundColor(): Int? =
        (viewBinding.activityForecastFragmentBottomSection.background as? ColorDrawable)?.color

    // The adapter reports item clicks to showInfoFor and notifies the one-time scroll-to-top
    // observer.
    private fun createWeatherDataTypesAdapter(): WeatherDataTypesAdapter {
        return WeatherDataTypesAdapter(
            createWeatherDataTypeListener()
        ).apply {
            registerAdapterDataObserver(createScrollToTopForFirstInsertionDataObserver())
        }
    }

    private fun createWeatherDataTypeListener(): WeatherDataTypesAdapter.IWeatherDataTypesListener =
        object : WeatherDataTypesAdapter.IWeatherDataTypesListener {
            override fun onWeatherDataTypeClicked(
                weatherDataTypeName: String,
                weatherDataTypeIcon: Int,
                imageRotationAngle: Float,
                information: String
            ) {
                showInfoFor(weatherDataTypeName, weatherDataTypeIcon, imageRotationAngle, information)
            }
        }

    private fun showInfoFor(
        weatherDataTypeName: String,
        weatherDataTypeIcon: Int,
        imageRotationAngle: Float,
        information: String
    ) {
        // Nothing opens when the information text is empty or a popup is already showing, so
        // repeated taps never stack popups.
        if (information.isEmpty() ||
            (popupWindow?.isShowing == true)
        ) return

        val popupView = getPopupWindowView(
            weatherDataTypeName = weatherDataTypeName,
            weatherDataTypeIcon = weatherDataTypeIcon,
            imageRotationAngle = imageRotationAngle,
            information = information
        )

        popupWindow = PopupWindow(popupView).apply {
            // The popup spans the bottom section minus one margin on each side. Example: a 1080 px
            // section with a 48 px margin gives 1080 − 96 = 984 px.
            width = viewBinding.activityForecastFragmentBottomSection.width - 2 * POPUP_WINDOW_HORIZONTAL_MARGIN
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A non-focusable popup leaves key events, including back, with the host window.
            isFocusable = false
            animationStyle = R.style.WeatherDataTypeInfoBoxAnimation
            update()

            // Placed at the top of the root with a y offset equal to the bottom section's top plus
            // the fixed 60 dp.
            showAtLocation(
                viewBinding.root,
                Gravity.TOP,
                0,
                viewBinding.activityForecastFragmentBottomSection.top + POPUP_WINDOW_TOP_OFFSET
            )
        }

        // Runs after the popup is shown: it fades the dimmer in and makes it dismiss the popup.
        setPopupWindowBackground()
    }

    // While dimmed, the background consumes every touch by returning true and dismisses the popup.
    // Touches outside the popup therefore do not reach the views beneath.
    private fun setPopupWindowBackground() {
        dimBottomSection()
        viewBinding.activityForecastFragmentPopupWindowBackground.setOnTouchListener { view, _ ->
            view.performClick()
            dismissPopupWindow()

            return@setOnTouchListener true
        }
    }

    // Fades the dimmer out and makes its touch listener return false, so it no longer consumes
    // touches.
    private fun resetPopupWindowBackground() {
        unDimBottomSection()
        viewBinding.activityForecastFragmentPopupWindowBackground.setOnTouchListener { view, _ ->
            view.performClick()
            return@setOnTouchListener false
        }
    }

    private fun dimBottomSection() {
        viewBinding.activityForecastFragmentPopupWindowBackground.animate()
            .alpha(1f)
            .setDuration(dimmerAnimationDuration.toLong())
            .start()
    }

    private fun unDimBottomSection() {
        viewBinding.activityForecastFragmentPopupWindowBackground.animate()
            .alpha(0f)
            .setDuration(dimmerAnimationDuration.toLong())
            .start()
    }

    // Does nothing when no popup exists. That lets back press, the close button and the dimmer all
    // call it without checks. Clearing the field lets showInfoFor open the next popup.
    internal fun dismissPopupWindow() {
        popupWindow?.let {
            it.dismiss()
            resetPopupWindowBackground()
            popupWindow = null
        }
    }

    // A fresh layout is inflated for each popup. The icon is rotated by the given angle, and the
    // close button dismisses the popup.
    private fun getPopupWindowView(
        weatherDataTypeName: String,
        weatherDataTypeIcon: Int,
        imageRotationAngle: Float,
        information: String
    ): View = LayoutWeatherDataTypeInfoBinding.inflate(layoutInflater).apply {
        weatherDataTypeInfoLayoutIcon.setImageResource(weatherDataTypeIcon)
        weatherDataTypeInfoLayoutIcon.rotation = imageRotationAngle
        weatherDataTypeInfoLayoutTitle.text = weatherDataTypeName
        weatherDataTypeInfoLayoutBody.text = information
        weatherDataTypeInfoLayoutCloseButton.setOnClickListener {
            dismissPopupWindow()
        }
    }.root

    private fun createScrollToTopForFirstInsertionDataObserver(): RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only non-empty inserts count, and only the first of them scrolls the list to
                // position 0. The flag lives in the fragment, which owns the adapter for its whole
                // lifetime.
                if (itemCount > 0) {
                    scrollToTopIfFirstTime()
                }
            }

            private fun scrollToTopIfFirstTime() {
                if (!scrolledWeatherDataTypesForFirstInsertion) {
                    viewBinding.activityForecastFragmentWeatherDataTypesList.scrollToPosition(0)

                    scrolledWeatherDataTypesForFirstInsertion = true
                }
            }
        }

    // endregion
}
