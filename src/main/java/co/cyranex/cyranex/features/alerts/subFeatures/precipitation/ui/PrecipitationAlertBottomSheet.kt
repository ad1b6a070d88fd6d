/*
 * Shows a precipitation alert as a bottom sheet with a nowcast bar chart above a map that plays
 * radar overlay tiles over time. The caller must set the location, days-ahead count and options
 * flag before the view is created, because onViewCreated reads them once. setNowcastView builds
 * the nowcast state off the view lifecycle, and setNowcastViewState then enables playback and
 * calls loadTiles. loadTiles waits for the map, preloads tiles for the dataset's first-to-last
 * date range, and the batch listener starts the playback loop. shouldTimelinePlay and
 * timelinePlayState are shared by the loader, the loop and the reset path, and they decide when
 * the loop stops and when the screen is kept on.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetFragmentPrecipitationAlertBinding
import co.cyranex.cyranex.features.alerts.subFeatures.common.AlertsSettingsViewModel
import co.cyranex.cyranex.features.alerts.subFeatures.common.alertsSettingsOptions.AlertsSettingsOptionsBottomSheet
import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.di.IPrecipitationAlertInjectable
import co.cyranex.cyranex.features.map.ui.timeline.TimelinePlayState
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenMapActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedItemType
import co.cyranex.cyranex.utils.keepScreenOn
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.extensions.setup
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.nowcastView.NowcastViewState
import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.hypmap.HYPMapContainerFragment
import co.cyranex.hypmap.assets.concretes.PointMapAsset
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.StaticLayerViewModel
import kotlinx.coroutines.delay
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "PrecipitationAlertBottomSheet"
private const val TIMELINE_STEP_INTERVAL_MILLISECONDS = 250L

/**
 * Bottom sheet fragment that owns the map child fragment and drives a coroutine loop keeping the
 * nowcast bar selection and the map date in step.
 */
class PrecipitationAlertBottomSheet : CyranexBottomSheetFragment(), IPrecipitationAlertInjectable {

    companion object {
        const val ALERT_CENTER_ALERT_TYPE_ANALYTICS_NAME = "Precipitation"
    }

    override val tagName = "PrecipitationAlertBottomSheet"

    /**
     * Set through setLocationAndDaysAhead and cleared in onDismiss, so a reused instance needs the
     * setter called again before it is shown.
     */
    private var location: Location? = null
    private var daysAhead: Int? = null
    private var nowcastViewState: NowcastViewState? = null
    /**
     * Stays false until a nowcast state has been built; loadTiles is a no-op until then, and the
     * playback loop exits on the first check that finds it false.
     */
    private var shouldTimelinePlay: Boolean = false
    private var showOptions: Boolean = false
    private lateinit var viewBinding: SheetFragmentPrecipitationAlertBinding
    private var mapContainer: HYPMapContainerFragment? = null

    private val viewModel: PrecipitationAlertViewModel by viewModel()
    private val alertsSettingsViewModel: AlertsSettingsViewModel by viewModel()

    /**
     * Created once on first use and then reused for every preload request made from loadTiles.
     */
    private val overlayTileBatchListener by lazy { createOverlayTileBatchListener() }
    private var timelinePlayState = TimelinePlayState.STOPPED

    /**
     * Created lazily and reused, so each tap on the options button shows the same menu instance
     * with an updated push state.
     */
    private val optionMenu by lazy { createOptionMenu() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = SheetFragmentPrecipitationAlertBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCloseButton()
        setupMapContainer()
        setupOptionsButton()
        setNowcastView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing daysAhead also stops tryReportAlertCenterModal from sending the modal event
        // again until new values are set.
        location = null
        daysAhead = null
    }

    override fun onResume() {
        super.onResume()
        tryReportAlertCenterModal()
        // Before the nowcast state exists this returns at once; setNowcastViewState calls it again
        // once data is ready.
        loadTiles()
    }

    fun setLocationAndDaysAhead(location: Location, daysAhead: Int) {
        this.location = location
        this.daysAhead = daysAhead
    }

    fun setShowOptions(showOptions: Boolean) {
        this.showOptions = showOptions
    }

    private fun setupOptionsButton() {
        with(viewBinding.precipitationAlertFragmentOptionsButton) {
            showOrHideByCondition(showOptions)
            setOnClickListener {
                // observeOnce takes one push-enabled value, updates the menu with it, and then
                // stops observing, so repeated taps do not stack observers.
                alertsSettingsViewModel.getAlertsSettingsForType(PersonalFeedItemType.PrecipitationAlert)
                    .observeOnce(viewLifecycleOwner) { isPushEnabled ->
                        optionMenu.setIsPushEnabled(isPushEnabled)
                        // When the fragment is no longer attached to a manager, the menu is not
                        // shown.
                        optionMenu.show(fragmentManager ?: return@observeOnce)
                    }
            }
        }
    }

    private fun tryReportAlertCenterModal() {
        // The analytics event is only sent when daysAhead has been set, and it is sent again on
        // every resume.
        daysAhead?.let {
            with(Tracked) {
                Tracked.AlertCenter.Screens.AlertModal()
                    .alertType(ALERT_CENTER_ALERT_TYPE_ANALYTICS_NAME)
                    .daysAhead(it)
                    .track()
            }
        }
    }

    private fun setCloseButton() {
        with(viewBinding.precipitationAlertFragmentCloseButton) {
            setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setNowcastView() {
        viewBinding.precipitationAlertFragmentLoading.show()
        val location = location
        // Without a location there is nothing to build, so the error is logged and the spinner is
        // hidden instead of staying on screen.
        if (location == null) {
            LoggerFactory.get.error(
                tagName,
                "Failed to show precipitation data - ${PrecipitationAlertNoLocationException()}"
            )
            viewBinding.precipitationAlertFragmentLoading.hide()
            return
        }

        viewLifecycleScope.launchAndForget {
            try {
                // A null result leaves the sheet without nowcast data, and playback is never
                // enabled.
                viewModel.buildNowcastViewState(location)
                    ?.let { setNowcastViewState(it) }
            } catch (e: Throwable) {
                LoggerFactory.get.error(tagName, "Failed to set nowcast view - $e")
            }
            // Runs after both success and a caught failure, so the spinner always clears once the
            // coroutine finishes normally.
            viewBinding.precipitationAlertFragmentLoading.hide()
        }
    }

    private fun setNowcastViewState(nowcastViewState: NowcastViewState) {
        this.nowcastViewState = nowcastViewState
        applyNowcastViewState(nowcastViewState)
        // The flag must be set before loadTiles, which returns early while it is false.
        shouldTimelinePlay = true
        loadTiles()
    }

    private fun applyNowcastViewState(state: NowcastViewState) {
        view?.let {
            // applyState runs now only if the root view has finished a layout pass; otherwise it
            // waits for the next layout change.
            if (it.isLaidOut && !it.isLayoutRequested) {
                viewBinding.precipitationAlertFragmentNowcast.applyState(state)
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself first, so the state is applied once and not
                        // on every later layout change.
                        v.removeOnLayoutChangeListener(this)
                        viewBinding.precipitationAlertFragmentNowcast.applyState(state)
                    }
                })
            }
        }

        // The open-map handler is attached only once nowcast data exists, so tapping it earlier
        // does nothing.
        viewBinding.precipitationAlertFragmentOpenMap.setOnClickListener {
            Tracked.NowcastDetails.Events.OpenMapClicked().track()
            tryOpenMap()
            dismiss()
        }
    }

    private fun setupMapContainer() {
        // The safe cast leaves mapContainer null if the child is not a HYPMapContainerFragment,
        // and every later map call is null-safe.
        mapContainer =
            childFragmentManager.findFragmentById(R.id.precipitationAlertFragment_mapContainer) as? HYPMapContainerFragment
        mapContainer?.setup(false)
        setSelectedLocation()
        setMapStaticAssets()
    }

    private fun tryOpenMap() {
        // Without a parent fragment to host the action, or without a location, the map is not
        // opened.
        val hostView = parentFragment ?: return
        val coordinate = location?.coordinate ?: return
        ActionInvoker.invoke(
            OpenMapActionMatcher.createSchemeWithData(coordinate, listOf(OverlayType.Cyranex)),
            hostView
        )
    }

    private fun setSelectedLocation() {
        val location = location ?: return
        mapContainer?.setSelectedAsset(
            PointMapAsset(location.coordinate, location.name, R.drawable.ic_pin)
        )
    }

    private fun setMapStaticAssets() {
        mapContainer?.setStaticLayers(setOf(StaticLayerViewModel(OverlayType.Cyranex)))
    }

    private fun loadTiles() {
        // Playback preloading only starts after setNowcastViewState has enabled it.
        if (!shouldTimelinePlay) return

        // Each call replaces the ready listener, so onResume and setNowcastViewState can both call
        // this without stacking listeners.
        mapContainer?.setMapReadyListener(object : HYPMapContainerFragment.IMapReadyListener {
            override fun onMapReady() {
                val visibleTiles = mapContainer?.visibleTiles ?: return
                // The first and last dataset entries bound the preload range, and the request is
                // skipped if the dataset is empty or any value is missing.
                val firstDate = nowcastViewState?.dataSet?.dataEntries?.firstOrNull()?.data ?: return
                val lastDate = nowcastViewState?.dataSet?.dataEntries?.lastOrNull()?.data ?: return

                viewModel.preloadOverlayTilesForPlay(
                    visibleTiles,
                    firstDate,
                    lastDate,
                    listOf(OverlayType.Cyranex),
                    viewLifecycleScope,
                    overlayTileBatchListener
                )
            }
        })
    }

    private fun createOverlayTileBatchListener(): IOverlayTileBatchManager.IOverlayTileBatchListener {
        return object : IOverlayTileBatchManager.IOverlayTileBatchListener {
            override fun onOverlayTilesLoaded(
                overlayTypes: List<OverlayType>,
                loadedOverlayTiles: List<MapOverlayTile>,
            ) {
                // Tiles are handed to the map before the loop starts, so each setDate step has
                // overlay data to show.
                mapContainer?.prepareMapOverlayTiles(overlayTypes, loadedOverlayTiles)
                playOverlayTilesOverTime()
            }

            override fun onOverlayTilesFailed(throwable: Throwable) {
                // Setting STOPPED first means resetTimelinePlay skips pauseTimelinePlay for a load
                // failure.
                timelinePlayState = TimelinePlayState.STOPPED
                resetTimelinePlay()
            }
        }
    }

    private fun playOverlayTilesOverTime() {
        timelinePlayState = TimelinePlayState.PLAYING
        // Keeps the screen awake while tiles animate; pauseTimelinePlay releases it.
        activity?.keepScreenOn(true)

        // Advances the nowcast bar and the map date every 250 ms while playback is on
        viewLifecycleScope.launchAndForget {
            try {
                // The loop ends once the fragment's view is gone, and viewLifecycleScope also
                // cancels it then.
                while (view != null) {
                    val nowcastView = viewBinding.precipitationAlertFragmentNowcast
                    nowcastView.incrementSelectedBarIndex()
                    // The map follows the bar's observation time; when the bar has no time, the
                    // map date is left unchanged for that step.
                    val selectedDate = nowcastView.getSelectedBarObservationTime()

                    if (selectedDate != null) {
                        mapContainer?.setDate(
                            selectedDate,
                            viewModel.tilesMinutesPerStep
                        )
                    }

                    delay(250)

                    // The flag is checked only after the delay, so a pause or reset takes effect
                    // at the end of the current step. For example, eight bars take at least two
                    // seconds to step through.
                    if (!shouldTimelinePlay) return@launchAndForget
                }
            } catch (e: Throwable) {
                LoggerFactory.get.error(tagName, "An exception has occurred while playing overlay tiles over time - ${e}")
                // Any failure in the loop, including a cancellation thrown from delay, goes
                // through the same reset as a load failure.
                resetTimelinePlay()
            }
        }
    }

    private fun resetTimelinePlay() {
        // Without a view there is no lifecycle scope or screen to update, so nothing is reset.
        if (view == null) return
        // Stops any preload still running, so a late batch does not start the loop again.
        viewModel.stopLoadingOverlayTilesForPlay()
        shouldTimelinePlay = false
        if (timelinePlayState == TimelinePlayState.PLAYING) {
            pauseTimelinePlay()
        }
    }

    private fun pauseTimelinePlay() {
        // Clearing the flag makes the running loop exit at its next check.
        shouldTimelinePlay = false
        timelinePlayState = TimelinePlayState.PAUSED
        activity?.keepScreenOn(false)
    }

    private fun createOptionMenu(): AlertsSettingsOptionsBottomSheet {
        return AlertsSettingsOptionsBottomSheet.create(object :
            AlertsSettingsOptionsBottomSheet.IAlertsSettingsOptionsBottomSheetListener {
            override fun onPushShowClick(shouldShow: Boolean) {
                alertsSettingsViewModel.togglePushStateForAlert(PersonalFeedItemType.PrecipitationAlert)
            }

            override fun onReportIssueClicked() {
            }

            // Delegates hiding this alert type in the alert center to the settings view model.
            override fun onHideInAlertCenterClicked() {
                alertsSettingsViewModel.hideInAlertCenterForAlert(PersonalFeedItemType.PrecipitationAlert)
            }

            override fun onEditAlertClicked() {
                // The settings screen needs the parent fragment as its host; the sheet is
                // dismissed even when there is no parent.
                parentFragment?.let {
                    alertsSettingsViewModel.openAlertSettings(PersonalFeedItemType.PrecipitationAlert, it)
                }
                dismiss()
            }
        })
    }
}
