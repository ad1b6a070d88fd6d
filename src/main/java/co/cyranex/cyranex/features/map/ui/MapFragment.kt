/*
 * Shows the weather map screen. A child map container fragment draws tile overlays, saved and
 * selected locations, lightning, severe weather alerts and storm trajectories, and MapViewModel
 * supplies the data as LiveData, flows and button states. The observers set up in onViewCreated
 * turn each emission into map asset changes. The views they add are kept in fields (alert markers,
 * location assets, storm composites) so that later emissions or toggles can remove them. Deep-link
 * arguments are applied each time the tab is selected and then cleared. A timeline view sets the
 * map date, and its play mode preloads tiles and steps through them on a coroutine loop.
 */
package co.cyranex.cyranex.features.map.ui

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentMapBinding
import co.cyranex.cyranex.features.map.di.IMapInjectable
import co.cyranex.cyranex.features.map.domain.MapOverlaysZOrder
import co.cyranex.cyranex.features.map.domain.MapPointsZOrder
import co.cyranex.cyranex.features.map.ui.layers.LayerSelectionBottomSheet
import co.cyranex.cyranex.features.map.ui.layers.OverlayTypeAdapter
import co.cyranex.cyranex.features.map.ui.layers.OverlayTypeAdapter.StaticLayerChange
import co.cyranex.cyranex.features.map.ui.mapTimeLine.MapTimeLineData
import co.cyranex.cyranex.features.map.ui.mapTimeLine.MapTimelineView.IMapTimelineViewListener
import co.cyranex.cyranex.features.map.ui.stormDetails.StormDetailsBottomSheet.IStormDetailsListener
import co.cyranex.cyranex.features.map.ui.timeline.TimelinePlayState
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.storms.ui.StormMapAsset
import co.cyranex.cyranex.features.storms.ui.StormTrajectoryPointMapAsset
import co.cyranex.cyranex.features.storms.ui.StormTrajectoryPointMapAsset.AdditionalData
import co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui.MainNavigationToolbarView
import co.cyranex.cyranex.infra.mainNavigation.ui.NavigationFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.changedFromLayerType
import co.cyranex.cyranex.services.analytics.Tracked.changedToLayerType
import co.cyranex.cyranex.services.analytics.Tracked.mapLightningsToggleType
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnavailableException
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.bottomSheet.BottomSheetCallbackSlideDefinitiveStates
import co.cyranex.cyranex.utils.extensions.altIcon
import co.cyranex.cyranex.utils.extensions.getAltTitle
import co.cyranex.cyranex.utils.extensions.analyticsName
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.setup
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.getOverlayTypeByIdentifier
import co.cyranex.cyranex.utils.keepScreenOn
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.color.changeOpacity
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.equalsWithoutSeconds
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.isSameClassAs
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.subtractMinutes
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import co.cyranex.hypmap.HYPMapContainerFragment
import co.cyranex.hypmap.HYPMapContainerFragment.IMapContainerAddAssetViewsListener
import co.cyranex.hypmap.HYPMapContainerFragment.IMapContainerInfoWindowListener
import co.cyranex.hypmap.HYPMapContainerFragment.IOnViewPortIdleListener
import co.cyranex.hypmap.ViewPortBounds
import co.cyranex.hypmap.ViewportBehavior
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.concretes.PolylineMapAsset
import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import co.cyranex.hypmap.google.ICompositeGoogleMapAssetView
import co.cyranex.hypmap.google.IGoogleMapAssetView
import co.cyranex.hypmap.layers.IOverlayTileBatchManager.IOverlayTileBatchListener
import co.cyranex.hypmap.layers.StaticLayerViewModel
import co.cyranex.statefulLiveData.core.StatefulData
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.rewedigital.katana.androidx.viewmodel.viewModel
import java.util.Date
import kotlin.math.max

/**
 * Most callbacks check viewModel.isMapTabSelected() first, so map events that arrive while another
 * navigation tab is showing are ignored.
 */
class MapFragment : NavigationFragment<FragmentMapBinding>(), IMapInjectable {

    // region Fields
    internal lateinit var viewBinding: FragmentMapBinding
    /**
     * Stays false until setSelectedAssetOnMap has placed a selected asset. Until then,
     * selected-asset emissions from the map are not sent back to the view model as long-press
     * selections.
     */
    private var wasSelectedLocationAddedToMap = false
    /**
     * These are the layer types offered in the layer selection bottom sheet, in display order.
     */
    private val availableOverlaysTypes =
        listOf(
            OverlayType.Cyranex,
            OverlayType.AirQuality,
            OverlayType.Temperature,
            OverlayType.Humidity,
            OverlayType.WindSpeed,
            OverlayType.Pressure,
        )
    /**
     * Holds the currently chosen static layer types. Only entries whose isTilesLayer is true are
     * sent to the map, and the first such entry sets the layer button's icon and label.
     */
    private val selectedStaticLayers =
        MapViewModel.DEFAULT_STATIC_LAYER_TYPES.toMutableList()
    internal var mapContainer: HYPMapContainerFragment? = null
    internal val viewModel: MapViewModel by viewModel()
    /**
     * Set from deep-link arguments and applied once by setRequestedViewPortBounds, which then
     * resets it to null. While it is non-null, getViewportBehavior returns DoNothing, so selecting
     * a location cannot move the camera away from the requested bounds.
     */
    private var requestedViewPortBounds: ViewPortBounds? = null
    /**
     * Set when the storm details sheet is dismissed. The next selected-asset placement that
     * reaches this check in getViewportBehavior consumes it and leaves the camera where it is.
     */
    private var shouldIgnoreSelectedLocationViewportBehaviorOnce = false
    private val selectedOverlayTypesListener =
        createSelectedOverlayTypesListener()

    /**
     * Built lazily on the first legend button click. It receives the mutable selectedStaticLayers
     * list and the listener that keeps that list in sync.
     */
    private val layerSelectionBottomSheet: LayerSelectionBottomSheet by lazy {
        LayerSelectionBottomSheet.create(
            availableOverlaysTypes,
            selectedStaticLayers,
            selectedOverlayTypesListener,
        )
    }

    //Timeline
    private var shouldTimelinePlay = false
    private val playTimelineEventHandler = createPlayTimelineEventHandler()
    private val timeLineViewListener = createTimeLineViewListener()
    /**
     * Only handlePlayPauseClick reads this to pick an action. It becomes PLAYING once tiles are
     * loaded, becomes PAUSED on pause or reset, and returns to STOPPED only when tile loading
     * fails.
     */
    internal var timelinePlayState = TimelinePlayState.STOPPED
    private val overlayTileBatchListener = createOverlayTileBatchListener()

    /**
     * Guards setAdsIfNeeded against a second premium check starting while one is pending.
     * showOrHideAds resets it.
     */
    private var isLoadingAds = false

    internal val severeWeatherAlertsAddViewsListener by lazy { createSevereWeatherAlertsAddViewsListener() }

    private val dexterPermissionsListener by lazy { createDexterPermissionsListener() }
    /**
     * Holds the marker views added for severe weather alerts, so they can be removed before a new
     * alert list is drawn or when the layer is turned off.
     */
    private val severeWeatherAlertsMarkers = mutableListOf<IGoogleMapAssetView>()
    internal var showSevereWeatherAlertsOnMapJob: Job? = null

    /**
     * Maps each drawn location state to its map asset. Entries are added by addNewLocationToMap
     * and getSelectedMapAsset and removed by disposeSavedLocationFor; the lookup helpers below use
     * it to reuse existing assets.
     */
    private val locationToAssetMap = mutableMapOf<LocationStateAndUIModel, ISelectableMapAsset>()
    /**
     * Holds one weather collection job per saved location. addLocationsToMap cancels all of them
     * before starting a new set.
     */
    private val addLocationsToMapJobs = mutableListOf<Job>()

    internal var showStormsOnMapJob: Job? = null
    /**
     * Holds the composite view of each storm currently on the map, filled by
     * stormsAddViewsListener and emptied by clearStormsFromMap. Point lookups and opacity changes
     * iterate over it.
     */
    private val stormMapAssets = mutableMapOf<StormMapAsset, ICompositeGoogleMapAssetView>()
    internal val stormsAddViewsListener by lazy { createStormsAddViewsListener() }
    /**
     * When true, tapping a storm point, paging the details sheet or pressing recenter moves the
     * camera to the point. It is set back to true whenever the details sheet opens, closes or is
     * recentered.
     */
    internal var isStormPointFocusViewportLocked = true
    /**
     * Dates the observer receives while the timeline is not playing go through this executor,
     * which calls currentTimelinePointTask with them.
     */
    private val currentTimelinePointThresholdExecutor = ThresholdExecutor(CURRENT_TIMELINE_POINT_TIME_THRESHOLD_MILLISECONDS, ::currentTimelinePointTask)
    /**
     * Reports timeline scrolling to analytics through a threshold executor, so a drag that
     * produces many touch events is not reported once per event.
     */
    private val timelineScrolledAnalyticsReporterThresholdExecutor by lazy {
        ThresholdExecutor<Unit>(TIMELINE_SCROLL_THRESHOLD_MILLISECONDS) { Tracked.Map.Events.TimelineScrolled().track() }
    }
    /**
     * Comes from a deep-link storm id. Each time storm views are added, it selects the storm whose
     * share hint is shown and which is highlighted.
     */
    private var stormIdToHighlight: String? = null
    override val analyticsTrackableScreen: TrackableScreen = Tracked.Map.Screens.Main()
    // endregion

    // region Fragment lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than in a view callback, so connectivity observation is set
        // up once per fragment instance and not again when the view is recreated.
        viewModel.observeOnChangeToOnlineConnectivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view model is asked to watch viewport locations and alerts before the view exists.
        // The viewport listeners attached in onViewCreated then feed it bounds.
        viewModel.observeLocationsInViewPort()
        viewModel.observeSevereWeatherAlertsInViewPort()
        viewBinding = FragmentMapBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupMapContainer must run first: setupViews, the observers and the location collection
        // all go through mapContainer, which is null until this call looks it up.
        setupMapContainer()
        setupViews()
        setupObservers()
        observeSelectedAndSavedLocations()
        setupConnectivityErrorView()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentMapBinding.inflate(inflater, container, false)

    /**
     * Configures the main navigation toolbar for the map: expanded, floating style, no
     * saved-locations bar. showOrHideToolbar reapplies this when the storm details sheet closes.
     */
    override fun setNavigationToolbar(
        navigationToolbarableFragment: INavigationToolbarableFragment,
    ) {
        val mainNavigationToolbar =
            navigationToolbarableFragment.askForAnyToolbar(
                INavigationToolbarableFragment.NavigationToolbarType.MainNavigation,
            ) as MainNavigationToolbarView
        mainNavigationToolbar.setExpanded(true)
        mainNavigationToolbar.setFloatingStyle(true)
        mainNavigationToolbar.showSavedLocationsBar(false)
        navigationToolbarableFragment.setToolbarFloating(true)
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) = Unit

    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) = Unit

    override fun onResume() {
        super.onResume()
        viewModel.doOnResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops any timeline playback so the stepping loop and screen-on flag do not continue
        // while the fragment is paused.
        resetTimelinePlay()
        viewModel.setIsMapTabSelected(false)
    }

    override fun onNavigationFragmentSelected(
        wasFragmentJustAdded: Boolean,
        wasReselected: Boolean,
    ) {
        super.onNavigationFragmentSelected(wasFragmentJustAdded, wasReselected)
        // Arguments are applied on every selection, not only at creation. handleArguments clears
        // them afterwards, so a deep link takes effect once and later reselections leave the map
        // as the user left it.
        handleArguments()
        setAdsIfNeeded()
        viewModel.setIsMapTabSelected(true)
    }

    override fun onNavigationFragmentDeselected() {
        super.onNavigationFragmentDeselected()
        // Closing the storm details sheet on deselection runs its onDismiss. That restores the
        // layers and controls that were hidden while it was open.
        viewBinding.mapFragmentStormPointDetails.dismiss()
        viewModel.setIsMapTabSelected(false)
    }

    private fun showOrHideToolbar(shouldShow: Boolean) {
        // Does nothing unless the map tab is selected, so the details sheet cannot change the
        // toolbar of another tab. If the parent is not an INavigationToolbarableFragment, it also
        // returns quietly.
        if (viewModel.isMapTabSelected().value == true) {
            val navigationToolbarableFragment = parentFragment as? INavigationToolbarableFragment ?: return
            if (shouldShow) {
                setNavigationToolbar(navigationToolbarableFragment)
            } else {
                navigationToolbarableFragment.hideToolbar()
            }
        }
    }

    /**
     * Ads are shown unless the user is known to be premium. For example, a Success(true) premium
     * result hides them, while Success(false) or an Error loads them. When user-triggered ads are
     * turned off, the premium check is skipped and ads are hidden.
     */
    private fun setAdsIfNeeded() {
        if (isLoadingAds) return
        isLoadingAds = true
        if (!AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            showOrHideAds(false)
            return
        }

        viewModel.isPremiumUser.observeOnce(viewLifecycleOwner) {
            when (it) {
                is StatefulData.Success -> showOrHideAds(!it.data)
                is StatefulData.Error -> showOrHideAds(true)
                else -> Unit
            }
        }
    }

    private fun showOrHideAds(shouldShow: Boolean) {
        if (shouldShow) {
            loadAds()
        } else {
            hideAds()
        }
        isLoadingAds = false
    }

    private fun loadAds() {
        // getAds needs an Activity, so nothing is requested when the fragment is detached.
        val activity = activity ?: return
        viewModel.getAds(activity, getTopAdHandler())
    }

    private fun hideAds() {
        viewBinding.mapFragmentTopAd.destroyNativeAd()
    }

    /**
     * The handler places the top ad below the floating toolbar by translating it down by the
     * toolbar height. It then fills the ad in the small layout without media and returns true.
     */
    private fun getTopAdHandler(): AdHandler =
        AdHandler {
            viewBinding.mapFragmentTopAd.apply {
                val navigationToolbarableFragment = parentFragment as? INavigationToolbarableFragment
                navigationToolbarableFragment?.toolbarHeightPx?.let {
                    translationY = it.toFloat()
                }
                setAd(it, AdView.AdLayoutType.SmallNoMedia)
            }
            true
        }

    // endregion

    // region Arguments
    private fun handleArguments() {
        setLocation()
        setViewPortBounds()
        setPredefinedSelectedLayers()
        setStormIdToHighlight()
        arguments = null
    }

    private fun setStormIdToHighlight() {
        arguments?.getString(STORM_ID_DEEPLINK_KEY)?.let {
            stormIdToHighlight = it
        }
    }

    private fun setLocation() {
        // forceEvenWhenAlreadySet makes a deep-linked coordinate replace the selection even when
        // the same location is already selected. It is flagged as not being a long-press selection
        // on the map.
        arguments
            ?.getParcelable<Coordinate>(COORDINATE_DEEPLINK_KEY)
            ?.let { coordinate ->
                viewModel.setSelectedLocation(HYPLocation(coordinate), isLongPressSelectionOnMap = false, forceEvenWhenAlreadySet = true)
            }
    }

    private fun setViewPortBounds() {
        // Both corners must be present. If either parcelable is missing, the requested bounds stay
        // unchanged.
        arguments?.getBundle(BOUNDS_DEEPLINK_KEY)?.let { boundsBundle ->
            val northeast = boundsBundle.getParcelable<Coordinate>(NORTHEAST_DEEPLINK_KEY) ?: return
            val southwest = boundsBundle.getParcelable<Coordinate>(SOUTHWEST_DEEPLINK_KEY) ?: return
            requestedViewPortBounds = ViewPortBounds(southwest, northeast)
        }
    }

    private fun setPredefinedSelectedLayers() {
        // Unknown identifiers are dropped by mapNotNull. The rest are split by isTilesLayer: tile
        // layers (key true) replace the static layer selection, and the others (key false) switch
        // on lightning, severe weather or storms. A missing key yields null, which both handlers
        // treat as nothing to do.
        val overlayTypes = arguments?.getStringArray(LAYERS_DEEPLINK_KEY)
            ?.mapNotNull(::getOverlayTypeByIdentifier)
            ?.groupBy(OverlayType::isTilesLayer)

        handlePredefinedSelectedStaticLayers(overlayTypes?.get(true))
        handlePredefinedSelectedDynamicLayers(overlayTypes?.get(false))
    }

    private fun handlePredefinedSelectedDynamicLayers(dynamicLayers: List<OverlayType>?) {
        // Dynamic layers are only switched on here, never off. A deep link without lightning
        // leaves the current lightning state alone. Types other than the three handled are
        // ignored.
        dynamicLayers?.forEach {
            when (it) {
                OverlayType.Lightning -> turnOnLightnings()
                OverlayType.SevereWeather -> turnOnSevereWeatherLayer()
                OverlayType.Storm -> turnOnStorms()
                else -> Unit
            }
        }
    }

    private fun turnOnLightnings() {
        viewModel.setLightningSelected(true)
    }

    private fun turnOnSevereWeatherLayer() {
        viewModel.turnOnSevereWeatherAlerts()
    }

    private fun turnOnStorms() {
        viewModel.setStormsSelected(true)
    }

    private fun handlePredefinedSelectedStaticLayers(staticLayers: List<OverlayType>?) {
        // Only the first tile layer in the deep link is kept, and it replaces the whole selection.
        // For example, a selection of [A] and a link with [B, C] give [B].
        val selectedDynamicLayer = staticLayers?.firstOrNull() ?: return
        selectedStaticLayers.run {
            clear()
            add(selectedDynamicLayer)
        }
        setMapStaticAssets()
    }
    // endregion

    // region Selected overlay types listener
    private fun createSelectedOverlayTypesListener() =
        object : OverlayTypeAdapter.ISelectedOverlayTypesListener {
            // The change is tracked before the list is updated, so analytics records the old and
            // new type. Removing from and appending to turns [A] into [B] for a change from A to
            // B; if from is not in the list, to is just appended.
            override fun onCheckedStaticLayersChanged(staticLayerChange: StaticLayerChange) {
                reportMapLayerSelected(staticLayerChange)
                selectedStaticLayers.run {
                    remove(staticLayerChange.from)
                    add(staticLayerChange.to)
                }
                setMapStaticAssets()
            }
        }

    private fun reportMapLayerSelected(staticLayerChange: StaticLayerChange) {
        Tracked.Map.Events.LayerSelected()
            .changedFromLayerType(staticLayerChange.from.analyticsName)
            .changedToLayerType(staticLayerChange.to.analyticsName)
            .track()
    }
    // endregion

    // region Map container listeners
    private fun setupMapContainer() {
        // The container is looked up among the child fragments from the layout. If it is not
        // found, mapContainer stays null and every later map call is skipped through the safe
        // calls.
        mapContainer =
            childFragmentManager.findFragmentById(R.id.mapFragment_mapContainer) as? HYPMapContainerFragment
        mapContainer?.setup()
        setMapStaticAssets()
        // The listener receives this fragment, so it can use the fragment's internal members such
        // as the storm details state.
        mapContainer?.setMapViewportChangedListener(MapViewportChangedListener(this))
        setInfoWindowFactory()
        setLocationsShownAnalyticsReporter()
        // Only storm trajectory point taps are handled; taps on other focusable assets are
        // ignored.
        mapContainer?.addOnFocusableMapAssetListener(
            object : HYPMapContainerFragment.IFocusableMapAssetListener {
                override fun onFocusableMapAssetClick(focusableMapAsset: IFocusableMapAsset) {
                    when (focusableMapAsset) {
                        is StormTrajectoryPointMapAsset -> handleStormPointClick(focusableMapAsset)
                    }
                }
            },
        )
    }

    @Suppress("LongMethod")
    private fun handleStormPointClick(tappedStormPoint: StormTrajectoryPointMapAsset) {
        if (viewBinding.mapFragmentStormPointDetails.isShown) {
            val tappedStormIsAlreadySelected = tappedStormPoint.stormId == viewBinding.mapFragmentStormPointDetails.selectedStormId
            if (!tappedStormIsAlreadySelected) {
                viewBinding.mapFragmentStormPointDetails.selectedStormId?.let {
                    getPointForStormIdAndIndex(
                        it,
                        viewBinding.mapFragmentStormPointDetails.currentPointIndex
                    )?.let {
                        mapContainer?.focusOnMapAsset(it)
                    }
                }
            } else {
                val stormPointData = tappedStormPoint.additionalData
                viewBinding.mapFragmentStormPointDetails.updateCurrentPointIndex(stormPointData.pointIndex)
            }
        } else {
            showStormPointDetails(stormPointData = tappedStormPoint.additionalData)
            isStormPointFocusViewportLocked = true
            recenterOnStormPointIfPossible(tappedStormPoint)
            setStormsOpacityAndElevation(tappedStormPoint.stormId)
        }
    }

    /**
     * For the selected storm, polygons get opacity 0.3 and all other assets 1.0, with the selected
     * z-indices. Every other storm drops to 0.1 with the normal z-indices, so the selected one
     * stands out and is drawn on top.
     */
    private fun setStormsOpacityAndElevation(stormId: String) {
        stormMapAssets.forEach { (stormMapAsset, mapAssetView) ->
            val isSelectedStorm = stormMapAsset.id == stormId
            mapAssetView.run {
                setOpacityByAsset { resolveMapAssetOpacity(it, isSelectedStorm) }
                setZIndexByAsset { resolveMapAssetZIndex(it, isSelectedStorm) }
            }
        }
    }

    /**
     * Puts every storm back to full opacity (0.3 for cone polygons, 1.0 otherwise) with the
     * non-selected z-indices, which is the look that existed before any storm was selected.
     */
    internal fun clearStormOpacityAndElevation() {
        stormMapAssets.forEach { (_, mapAssetView) ->
            mapAssetView.run {
                setOpacityByAsset { resolveMapAssetOpacity(it, true) }
                setZIndexByAsset { resolveMapAssetZIndex(it, false) }
            }
        }
    }

    /**
     * Cone polygons stay translucent even at "full" opacity. For example, a polygon of the
     * selected storm gets 0.3f, a polyline of the selected storm 1f, and any asset of another
     * storm 0.1f.
     */
    private fun resolveMapAssetOpacity(mapAsset: IMapAsset, showFullOpacity: Boolean) =
        when {
            showFullOpacity && mapAsset is PolygonMapAsset -> 0.3f
            showFullOpacity -> 1f
            else -> 0.1f
        }

    /**
     * Each asset kind takes its z-index from a points or overlays z-order table, with a separate
     * entry for the selected storm. Asset types other than the three storm kinds get 0f.
     */
    private fun resolveMapAssetZIndex(mapAsset: IMapAsset, isSelectedStorm: Boolean) =
        when (mapAsset) {
            is StormTrajectoryPointMapAsset -> {
                (
                    if (isSelectedStorm) {
                        MapPointsZOrder.SelectedStormTrajectoryPoint
                    } else {
                        MapPointsZOrder.StormTrajectoryPoint
                    }
                ).zIndex
            }
            is PolylineMapAsset -> {
                (
                    if (isSelectedStorm) {
                        MapOverlaysZOrder.SelectedStormTrajectoryPolyline
                    } else {
                        MapOverlaysZOrder.StormTrajectoryPolyline
                    }
                ).zIndex
            }
            is PolygonMapAsset -> {
                (
                    if (isSelectedStorm) {
                        MapOverlaysZOrder.SelectedStormConePolygon
                    } else {
                        MapOverlaysZOrder.StormConePolygon
                    }
                ).zIndex
            }
            else -> 0f
        }

    private fun setLocationsShownAnalyticsReporter() {
        mapContainer?.addOnViewPortIdleListener(
            object : IOnViewPortIdleListener {
                override fun onViewPortIdle(
                    southwestLat: Double,
                    southwestLng: Double,
                    northeastLat: Double,
                    northeastLng: Double,
                ) {
                    // Idle viewport bounds are sent to the view model only while the map tab is
                    // selected. Camera moves made while another tab is showing do not trigger
                    // viewport loads.
                    if (viewModel.isMapTabSelected().value != true) return
                    viewModel.idleViewPortChanged(
                        southwestLat,
                        southwestLng,
                        northeastLat,
                        northeastLng,
                    )
                }
            },
        )
    }

    private fun setInfoWindowFactory() {
        mapContainer?.setInfoWindowFactory(
            object : IMapContainerInfoWindowListener {
                // Returning null when the tab is not selected or the fragment has no context means
                // no info window is built in those cases.
                override fun createInfoWindow(data: Any?) =
                    if (viewModel.isMapTabSelected().value == true) {
                        context?.let {
                            viewModel.createInfoWindow(data, it)
                        }
                    } else {
                        null
                    }

                override fun onInfoWindowClick(data: Any?) {
                    if (viewModel.isMapTabSelected().value != true) return
                    // The fragment is passed as the caller so the view model can act on this
                    // screen in response to the click.
                    viewModel.onInfoWindowClick(data, this@MapFragment)
                }
            },
        )
    }

    /**
     * Maps a zoom change to an analytics label. New 12 over previous 10 gives "ZoomIn", new 8 over
     * previous 10 gives "ZoomOut", and equal levels also give "ZoomOut" because the comparison is
     * strict. A null value gives null.
     */
    internal fun getZoomTypeAnalytics(zoomLevels: ZoomLevels?) =
        if (zoomLevels == null) {
            null
        } else if (zoomLevels.newZoomLevel > zoomLevels.previousZoomLevel) {
            "ZoomIn"
        } else {
            "ZoomOut"
        }

    class ZoomLevels(
        val newZoomLevel: Float,
        val previousZoomLevel: Float,
    )
    // endregion

    // region Map assets
    private fun setMapStaticAssets() {
        /**
         * Only tile layers go to the map, wrapped as a set of StaticLayerViewModel. The layer
         * button and legend are refreshed in the same call, so they always match what was just
         * sent.
         */
        mapContainer?.setStaticLayers(
            selectedStaticLayers
                .filter(OverlayType::isTilesLayer)
                .map(::StaticLayerViewModel)
                .toSet(),
        )
        setupLayerSelector()
        updateMapLegend()
    }

    private fun updateMapLegend() {
        // The legend items are rebuilt from the current static layer selection, with null passed
        // as the second argument.
        viewBinding.mapFragmentLegend.setLegendItems(viewModel.updateLegendItems(selectedStaticLayers, null, context))
    }
    // endregion

    // region Private methods
    private fun setupViews() {
        setupCurrentLocationButton()
        setupStormButton()
        setupLightningButton()
        setupSevereWeatherButton()
        setupLegendButton()
        setupTopAdView()
        setupStormDetailsView()
    }

    private fun setupCurrentLocationButton() {
        // The button state is read once on each click. A refresh is requested only when the button
        // is neither selected nor loading, so repeated taps during a lookup do not start a second
        // one.
        viewBinding.mapFragmentCurrentLocationToggleButton.setOnClickListener {
            viewModel.currentLocationButtonState.observeOnce(
                viewLifecycleOwner,
            ) {
                if (!it.isSelected && !it.isLoading) {
                    viewModel.refreshDeviceLocation()
                }
            }
        }
    }

    private fun setupStormButton() {
        viewBinding.mapFragmentStormToggleButton.setOnClickListener {
            // The toast tooltip is deferred until the new button state is no longer loading, so it
            // reflects the result of the toggle.
            viewModel.toggleStormsSelected()
            handleStormsFeedbackState()
        }
    }

    private fun handleStormsFeedbackState() {
        viewModel.stormsButtonState.observeOnce(viewLifecycleOwner) {
            if (it == null || it.isLoading) return@observeOnce
            viewBinding.mapFragmentStormToggleButton.toastTooltip()
        }
    }

    private fun setupTopAdView() {
        // The ad background uses the ad background color at 80% opacity, so the map stays partly
        // visible behind the ad.
        viewBinding.mapFragmentTopAd.setBackgroundColor(
            getColor(R.color.colorAdBackground).changeOpacity(0.8f),
        )
    }

    private fun setupStormDetailsView() {
        viewBinding.mapFragmentStormPointDetails.listener = createStormDetailsListener()
        setupStormDetailsRecenterButton()
    }

    /**
     * The listener keeps its own state between onShow and onDismiss: which layers it turned off
     * and the visibility each control had. It relies on the two calls alternating, because each
     * onDismiss restores what the preceding onShow recorded.
     */
    private fun createStormDetailsListener() = object : IStormDetailsListener {
        // Records, for lightning and severe weather, whether the layer was on when the sheet
        // opened. Only layers that were on are turned back on at dismiss.
        private val temporarilyTurnOffLayersMap = mutableMapOf(
            OverlayType.SevereWeather to false,
            OverlayType.Lightning to false
        )
        // These controls are hidden while the sheet is open. Views that cannot be found in the
        // root are skipped.
        private val controlsVisibilityStateViewIds = setOf(
            viewBinding.mapFragmentCurrentLocationToggleButton.id,
            viewBinding.mapFragmentStormToggleButton.id,
            viewBinding.mapFragmentSevereWeatherAlertsToggleButton.id,
            viewBinding.mapFragmentLightningToggleButton.id,
            viewBinding.mapFragmentLegendButton.id,
            viewBinding.mapFragmentTopAd.id,
            viewBinding.mapFragmentLegend.id
        )
        private val mapControlsVisibilityState = mutableMapOf<Int, Int>()

        override fun onShow() {
            // Layers are turned off before the controls are hidden. The asset types in
            // STORM_DETAILS_ASSETS_TO_HIDE are hidden and long clicks are disabled, so a long
            // press cannot select a new location behind the sheet.
            temporarilyTurnOffMapLayersIfNeeded()
            storeMapControlsVisibilityStateAndHide()
            showOrHideToolbar(false)
            mapContainer?.shouldShowAssetTypes(false, STORM_DETAILS_ASSETS_TO_HIDE)
            isStormPointFocusViewportLocked = true
            viewBinding.mapFragmentRecenterOnStormPoint.hide()
            mapContainer?.setIsLongClickEnabled(false)
        }

        override fun onDismiss() {
            // Setting this flag keeps the next selected-location placement from moving the camera,
            // so the map stays on the storm the user was viewing.
            shouldIgnoreSelectedLocationViewportBehaviorOnce = true
            restoreTemporarilyOffMapLayers()
            restoreMapControlsVisibilityState()
            showOrHideToolbar(true)
            mapContainer?.shouldShowAssetTypes(true, STORM_DETAILS_ASSETS_TO_HIDE)
            isStormPointFocusViewportLocked = true
            viewBinding.mapFragmentRecenterOnStormPoint.hide()
            mapContainer?.apply {
                setIsLongClickEnabled(true)
                clearCurrentFocusableMapAsset()
            }
            // translateMapY(0f) with the sheet no longer shown resets both translations to 0, and
            // clearing opacity and elevation undoes the dimming of the other storms.
            translateMapY(0f)
            clearStormOpacityAndElevation()
        }

        // The page position is used as the trajectory point index of the storm. If that storm or
        // index is not on the map, nothing happens.
        override fun onPageChanged(stormId: String, position: Int) {
            val pointFromStormIdAndIndex = getPointForStormIdAndIndex(
                stormId = stormId,
                index = position
            ) ?: return
            mapContainer?.apply {
                focusOnMapAsset(pointFromStormIdAndIndex)
                recenterOnStormPointIfPossible(pointFromStormIdAndIndex)
            }
        }

        override fun onSlide(slideOffset: Float) {
            translateMapY(slideOffset)
        }

        override fun onHeightChanged(newHeightPx: Int) {
            // A height change recomputes the offset as if the sheet were fully expanded, so the
            // map shift follows the sheet's new height.
            translateMapY(BottomSheetCallbackSlideDefinitiveStates.Expanded.value)
        }

        // Moves the map up by half of the part of the sheet that rises above the timeline, and the
        // recenter button by all of it. For example, a sheet 800 px tall, a slide offset of 0.5
        // and a 200 px timeline give 400 - 200 = 200, so the map moves -100 px and the button -200
        // px. When the sheet covers less than the timeline, max clamps the shift to 0.
        private fun translateMapY(slideOffset: Float) {
            val translationY =
                if (viewBinding.mapFragmentStormPointDetails.isShown) {
                    val minHeight =
                        viewBinding.mapFragmentMapTimelineView.height

                    -max(
                        (viewBinding.mapFragmentStormPointDetails.height * slideOffset) - minHeight,
                        0f,
                    )
                } else {
                    0f
                }

            mapContainer?.view?.translationY = translationY / 2
            viewBinding.mapFragmentRecenterOnStormPoint.translationY =
                translationY
        }

        // Each layer's on state is recorded before it is forced off. Reading it afterwards would
        // always give false, and restore would leave the layer off.
        private fun temporarilyTurnOffMapLayersIfNeeded() {
            temporarilyTurnOffLayersMap.keys.forEach {
                val isLayerSelected = viewModel.isLayerTurnedOn(it)
                temporarilyTurnOffLayersMap[it] = isLayerSelected
                viewModel.turnLayerOnByCondition(it, false)
            }
        }

        private fun restoreTemporarilyOffMapLayers() {
            temporarilyTurnOffLayersMap.forEach { (layerType, isSelected) ->
                viewModel.turnLayerOnByCondition(layerType, isSelected)
            }
        }

        // Earlier entries are cleared first, so only the visibility captured at this opening is
        // restored.
        private fun storeMapControlsVisibilityStateAndHide() {
            mapControlsVisibilityState.clear()
            controlsVisibilityStateViewIds.forEach { viewId ->
                val view = viewBinding.root.findViewById<View>(viewId) ?: return@forEach
                mapControlsVisibilityState[viewId] = view.visibility
                view.hide()
            }
        }

        // Each recorded visibility is put back, whatever it was, so controls that were already
        // hidden before the sheet opened stay hidden. The map is then emptied for the next
        // opening.
        private fun restoreMapControlsVisibilityState() {
            mapControlsVisibilityState.forEach { (viewId, visibility) ->
                val view = viewBinding.root.findViewById<View>(viewId) ?: return@forEach
                view.visibility = visibility
            }
            mapControlsVisibilityState.clear()
        }
    }

    private fun setupStormDetailsRecenterButton() {
        // Relocks the viewport and hides the button, then moves the camera to the point the sheet
        // currently shows. If no storm is selected, the lock is still set but the camera does not
        // move.
        viewBinding.mapFragmentRecenterOnStormPoint.setOnClickListener {
            isStormPointFocusViewportLocked = true
            viewBinding.mapFragmentRecenterOnStormPoint.hide()
            val selectedStormId = viewBinding.mapFragmentStormPointDetails.selectedStormId ?: return@setOnClickListener
            val selectedPointIndex = viewBinding.mapFragmentStormPointDetails.currentPointIndex
            getPointForStormIdAndIndex(selectedStormId, selectedPointIndex)?.let {
                recenterOnStormPointIfPossible(it)
            }
        }
    }

    /**
     * The camera moves only while the lock is set. The zoom is STORM_POINT_FOCUS_ZOOM_LEVEL, and
     * the last argument is true.
     */
    private fun recenterOnStormPointIfPossible(focusableMapAsset: IFocusableMapAsset) {
        if (isStormPointFocusViewportLocked) {
            mapContainer?.moveTo(focusableMapAsset.location.coordinate, STORM_POINT_FOCUS_ZOOM_LEVEL, true)
        }
    }

    /**
     * Returns null when no storm with that id is on the map or when the index is outside its
     * trajectory points; getOrNull does the range check.
     */
    private fun getPointForStormIdAndIndex(stormId: String, index: Int): StormTrajectoryPointMapAsset? =
        stormMapAssets.entries.firstOrNull { it.key.id == stormId }?.key?.trajectoryPoints?.getOrNull(index)

    private fun setupSevereWeatherButton() {
        viewBinding.mapFragmentSevereWeatherAlertsToggleButton.setOnClickListener {
            viewModel.toggleSevereWeatherAlertsSelected()
            handleSevereWeatherFeedbackState()
        }
    }

    private fun handleSevereWeatherFeedbackState() {
        viewModel.severeWeatherAlertsButtonState.observeOnce(viewLifecycleOwner) {
            if (it == null || it.isLoading) return@observeOnce
            viewBinding.mapFragmentSevereWeatherAlertsToggleButton.toastTooltip()
        }
    }

    /**
     * The running draw job is cancelled first, so an alert list still being prepared cannot add
     * markers after the layer has been cleared.
     */
    private fun clearSevereWeatherAlertsFromMap() {
        showSevereWeatherAlertsOnMapJob?.cancel()
        clearSevereWeatherAlertsMarkersFromMap()
        mapContainer?.setDynamicAssets(emptyList())
    }

    private fun clearSevereWeatherAlertsMarkersFromMap() {
        severeWeatherAlertsMarkers.forEach { it.removeFromMap() }
        severeWeatherAlertsMarkers.clear()
    }

    /**
     * Each new alert list cancels the previous job, so only the latest list is drawn. Assets and
     * polygons are built on Dispatchers.Default and applied on Main. Markers are cleared on Main
     * just before the new ones are added, so the old markers stay visible until the replacement is
     * ready.
     */
    private fun showSevereWeatherAlertsOnMap(severeWeatherAlerts: List<SevereWeatherAlert>) {
        showSevereWeatherAlertsOnMapJob?.cancel()
        showSevereWeatherAlertsOnMapJob =
            viewLifecycleScope.launchAndForget(Dispatchers.Default) {
                try {
                    val severeWeatherAlertsAssetsAndPolygons =
                        viewModel.getSevereWeatherAlertsAssetsAndPolygons(
                            severeWeatherAlerts,
                            context ?: return@launchAndForget,
                        )
                    withContext(Dispatchers.Main) {
                        clearSevereWeatherAlertsMarkersFromMap()
                        mapContainer?.setDynamicAssets(severeWeatherAlertsAssetsAndPolygons.polygons)
                        mapContainer?.addAssetViews(
                            severeWeatherAlertsAssetsAndPolygons.assets,
                            severeWeatherAlertsAddViewsListener,
                        )
                    }
                } catch (throwable: Throwable) {
                    // Cancellation is expected whenever a newer alert list or a clear replaces
                    // this job, so it is not logged; any other failure is logged as a warning.
                    if (!throwable.isCoroutineCancellationException()) {
                        LoggerFactory.get.warning(
                            TAG,
                            "Failed to show severe weather alerts on map - $throwable",
                        )
                    }
                }
            }
    }

    private fun setupLightningButton() {
        // Lightning is set to deselected each time the view is set up. A deep link that turns
        // lightning on does so later, when the tab is selected.
        viewModel.setLightningSelected(false)
        viewBinding.mapFragmentLightningToggleButton.setOnClickListener {
            viewModel.toggleLightningSelected()
            reportLightningButtonClickedOnUserClick()
            viewBinding.mapFragmentLightningToggleButton.toastTooltip()
        }
    }

    private fun reportLightningButtonClickedOnUserClick() {
        // Reads the lightning state once after the toggle and reports On or Off from its
        // isSelected value. A null state reports nothing.
        viewModel.lightningButtonState.observeOnce(viewLifecycleOwner) {
            it ?: return@observeOnce
            val lightningToggleType = if (it.isSelected) LightningToggleType.On else LightningToggleType.Off
            reportLightningButtonClicked(lightningToggleType)
        }
    }

    private fun reportLightningButtonClicked(lightningToggleType: LightningToggleType) {
        Tracked.Map.Events.LightningsToggle()
            .mapLightningsToggleType(lightningToggleType.analyticsValue)
            .track()
    }

    private fun setupLegendButton() {
        setupLayerSelector()
        viewBinding.mapFragmentLegendButtonExpand.apply {
            // On right-to-left locales the expand arrow's rotation is negated, for example 90
            // degrees becomes -90, so it points the mirrored way.
            if (LocaleUtils.isCurrentLocaleRtl()) {
                rotation *= -1
            }
        }
        viewBinding.mapFragmentLegendButton.setOnClickListener {
            Tracked.Map.Events.LayersClicked().track()
            openLegendBottomSheet(childFragmentManager)
        }
    }

    private fun setupLayerSelector() {
        // Uses the first tile layer in the selection. If there is none, the icon and label keep
        // their previous values. The alternate icon and title are used when defined, otherwise the
        // type's default ones.
        val selectedOverlayType = selectedStaticLayers.firstOrNull(OverlayType::isTilesLayer) ?: return
        viewBinding.mapFragmentLegendButtonIcon.setImageResource(selectedOverlayType.altIcon ?: selectedOverlayType.icon)
        viewBinding.mapFragmentLegendButtonLabel.text =
            selectedOverlayType.getAltTitle()?.let { getString(it) } ?: getString(selectedOverlayType.getTitleResource())
    }

    private fun openLegendBottomSheet(parentFragmentManager: FragmentManager) {
        layerSelectionBottomSheet.show(parentFragmentManager)
    }

    private fun setupObservers() {
        observePrecipitationGraphDataSet()
        observeCurrentTimelinePoint()
        observeMapSelectedLocation()
        observeCurrentLocationButtonState()
        observeLightningButtonState()
        observeSevereWeatherAlertsButtonState()
        observeStormsButtonState()
    }

    private fun observeSelectedAndSavedLocations() {
        // Collection runs only while the view lifecycle is at least STARTED, and it restarts when
        // the view is started again. Emissions are skipped when they are null or when the map tab
        // is not selected.
        viewLifecycleScope.launchAndForget(Dispatchers.Default) {
            try {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.selectedAndSavedLocations.collect { locations ->
                        if (locations == null || !(viewModel.isMapTabSelected().value ?: false)) return@collect
                        // Requested bounds are applied before the locations are added.
                        // getViewportBehavior therefore still sees them during this call and will
                        // not center on the selected location over the deep-linked area.
                        setRequestedViewPortBounds()
                        addLocationsToMap(locations)
                        removeOldLocationsFromMap(locations.savedLocations)
                    }
                }
            } catch (throwable: Throwable) {
                if (!throwable.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed to observe selected and saved locations - $throwable")
                }
            }
        }
    }

    /**
     * Runs at most once per request: the bounds go to the map on Main with STORM_BOUNDS_PADDING_PX
     * padding, and then the field is cleared. The container takes the northeast corner first.
     */
    internal suspend fun setRequestedViewPortBounds() {
        requestedViewPortBounds?.let { newViewPortBounds ->
            withContext(Dispatchers.Main) {
                mapContainer?.setViewPortBounds(
                    newViewPortBounds.northeast,
                    newViewPortBounds.southwest,
                    STORM_BOUNDS_PADDING_PX,
                )
            }
            requestedViewPortBounds = null
        }
    }

    private fun setupConnectivityErrorView() {
        viewBinding.mapFragmentConnectivityErrorLayout.bind(this)
    }

    // region Locations and assets
    internal fun addLocationsToMap(selectedAndSavedLocations: SelectedAndSavedLocations) {
        addLocationsToMapJobs.run {
            forEach { it.cancel() }
            clear()
        }
        selectedAndSavedLocations.savedLocations.forEach { newSavedLocationDescriptor ->
            if (newSavedLocationDescriptor.location == null) return@forEach
            addLocationsToMapJobs.add(
                viewLifecycleScope.launch {
                    addLocationToMap(
                        newSavedLocationDescriptor,
                        selectedAndSavedLocations.selectedLocation,
                        selectedAndSavedLocations.isSelectedSaved,
                        selectedAndSavedLocations.isSelectedFromMapClick,
                    )
                },
            )
        }
    }

    /**
     * Returns true whenever an equal state entry already exists, which tells the caller the
     * location is already drawn. The existing asset is re-selected only when its coordinate
     * matches the selected location, and without moving the camera as for a map click.
     */
    internal fun selectAssetForLocationIfSameUIModelExists(
        collectedLocationStateAndUIModel: LocationStateAndUIModel,
        selectedLocation: Location,
    ): Boolean {
        val sameCollectedData =
            locationToAssetMap.keys.firstOrNull {
                it == collectedLocationStateAndUIModel
            }
        if (sameCollectedData != null) {
            val existingMapAsset = locationToAssetMap[sameCollectedData]
            val existingCoordinate = sameCollectedData.locationDescriptor.location?.coordinate

            if (existingMapAsset != null && existingCoordinate == selectedLocation.coordinate) {
                setSelectedAssetOnMap(existingMapAsset, false)
            }
            return true
        }
        return false
    }

    /**
     * When fresh weather is still loading but a Success entry for the same descriptor is on the
     * map, the old asset is kept and true is returned. The marker therefore keeps showing the last
     * good data instead of a loading state. In any other case this returns false.
     */
    internal fun selectAssetForLocationIfCurrentStateIsLoadingAndPreviousSuccessExists(
        currentStatefulData: StatefulData<LocationWeatherData>,
        newLocationDescriptor: LocationDescriptor,
        selectedLocation: Location,
    ): Boolean {
        val isLoading = currentStatefulData is StatefulData.Loading
        if (isLoading) {
            val previousSuccess =
                locationToAssetMap.keys.firstOrNull {
                    it.locationDescriptor == newLocationDescriptor &&
                        it.locationWeatherState is StatefulData.Success<LocationWeatherData>
                }
            if (previousSuccess != null) {
                val existingMapAsset = locationToAssetMap[previousSuccess]
                val existingCoordinate = previousSuccess.locationDescriptor.location?.coordinate
                if (existingMapAsset != null && existingCoordinate == selectedLocation.coordinate) {
                    setSelectedAssetOnMap(existingMapAsset, false)
                }
                return true
            }
        }
        return false
    }

    internal suspend fun removePreviousEntriesFromLocationToAssetMap(
        newLocationDescriptor: LocationDescriptor,
        currentStatefulData: StatefulData<LocationWeatherData>,
        currentMapLocationUIModel: MapLocationUIModel?,
    ) {
        // Selects entries for this descriptor whose state kind differs from the new one (for
        // example, an old Success when Loading arrives) or whose UI model differs. Because filter
        // builds a new list first, disposing those entries does not modify the key set being
        // iterated.
        locationToAssetMap.keys
            .filter { locationDescriptorUIModelState ->
                val locationDescriptor = locationDescriptorUIModelState.locationDescriptor
                locationDescriptor == newLocationDescriptor &&
                    (
                        !locationDescriptorUIModelState.locationWeatherState.isSameClassAs(
                            currentStatefulData,
                        ) ||
                            locationDescriptorUIModelState.uiModel != currentMapLocationUIModel
                        )
            }
            .forEach { disposeSavedLocationFor(it) }
    }

    private suspend fun addLocationToMap(
        newLocationDescriptor: LocationDescriptor,
        selectedLocation: Location,
        isSelectedSaved: Boolean,
        isSelectedFromMapClick: Boolean,
    ) {
        // Descriptors without a location are ignored. The collector gets this fragment, so it can
        // call the internal helpers above for each weather emission.
        val location = newLocationDescriptor.location ?: return
        viewModel.observeWeatherData(location).collect(
            AddLocationToMapCollector(this, newLocationDescriptor, selectedLocation, isSelectedSaved, isSelectedFromMapClick)
        )
    }

    internal suspend fun removeOldLocationsFromMap(newLocationDescriptors: List<LocationDescriptor>) {
        // This runs on the main thread, where locationToAssetMap is also updated by the location
        // collectors.
        withContext(Dispatchers.Main) {
            // Iterate over a copy, entries are removed from the map while disposing
            locationToAssetMap.toList().forEach { (savedLocationWeatherState, _) ->
                if (!newLocationDescriptors.any { it == savedLocationWeatherState.locationDescriptor }) {
                    disposeSavedLocationFor(savedLocationWeatherState)
                }
            }
        }
    }

    /**
     * The asset is read before the entry is removed, so its view can still be taken off the map.
     * An entry without an asset is only removed from the map of entries.
     */
    private suspend fun disposeSavedLocationFor(locationStateAndUIModel: LocationStateAndUIModel) {
        val locationAsset = locationToAssetMap[locationStateAndUIModel]
        locationToAssetMap.remove(locationStateAndUIModel)
        withContext(Dispatchers.Main) {
            locationAsset?.let { mapContainer?.removeSelectableAssetViews(listOf(it)) }
        }
    }

    internal suspend fun addNewLocationToMap(
        locationStateAndUIModel: LocationStateAndUIModel,
        selectedLocation: Location,
        isSelectedSaved: Boolean,
        isSelectedFromMapClick: Boolean,
    ) {
        // Assets are created and added on Main. A saved location away from the selected coordinate
        // becomes a plain saved-location asset and is recorded in locationToAssetMap. The one at
        // the selected coordinate becomes the selected asset. If the fragment is detached or no
        // asset can be built, nothing changes.
        val location = locationStateAndUIModel.locationDescriptor.location ?: return
        withContext(Dispatchers.Main) {
            val nonNullContext = context ?: return@withContext
            if (location.coordinate != selectedLocation.coordinate) {
                val mapLocation =
                    viewModel.getSavedLocationMapAsset(
                        locationStateAndUIModel,
                        nonNullContext,
                    ) ?: return@withContext
                locationToAssetMap[locationStateAndUIModel] = mapLocation
                mapContainer?.addAssetViews(listOf(mapLocation))
            } else {
                val locationAsset =
                    getSelectedMapAsset(
                        isSelectedSaved,
                        locationStateAndUIModel,
                        nonNullContext,
                    ) ?: return@withContext
                setSelectedAssetOnMap(locationAsset, isSelectedFromMapClick)
            }
        }
    }

    private fun setSelectedAssetOnMap(
        selectedMapAsset: ISelectableMapAsset,
        isSelectedFromMapClick: Boolean,
    ) {
        mapContainer?.apply {
            // When the asset is already at the selected coordinate, no animation is needed, so
            // DoNothing is passed. Marking wasSelectedLocationAddedToMap afterwards allows later
            // map selections to be forwarded.
            val currentLocation = selectedAssetLocation
            val isAnimationNeeded =
                currentLocation?.coordinate != selectedMapAsset.location.coordinate
            val viewportBehavior =
                getViewportBehavior(
                    isSelectedFromMapClick,
                    !isAnimationNeeded,
                )
            setSelectedAsset(
                selectedMapAsset,
                viewportBehavior,
            )
            wasSelectedLocationAddedToMap = true
        }
    }

    /**
     * The parameter is widened into a local that also covers a pending deep-link bounds request.
     * For example, a map click on a new coordinate with no bounds, the details sheet hidden and
     * the flag unset gives CenterAnimated; the same call without a map click gives
     * CenterAndZoomAnimated. The one-time ignore flag is consumed only when the earlier cases do
     * not apply.
     */
    private fun getViewportBehavior(
        isSelectedFromMapClick: Boolean,
        shouldDoNothing: Boolean,
    ): ViewportBehavior {
        val shouldDoNothing = requestedViewPortBounds != null || shouldDoNothing
        return when {
            shouldDoNothing -> ViewportBehavior.DoNothing
            viewBinding.mapFragmentStormPointDetails.isShown -> ViewportBehavior.DoNothing
            shouldIgnoreSelectedLocationViewportBehaviorOnce -> {
                shouldIgnoreSelectedLocationViewportBehaviorOnce = false
                ViewportBehavior.DoNothing
            }
            isSelectedFromMapClick -> ViewportBehavior.CenterAnimated
            else -> ViewportBehavior.CenterAndZoomAnimated
        }
    }

    /**
     * A selected saved location uses the saved-location asset and is recorded in
     * locationToAssetMap, so later lookups and removals find it. A selected location that is not
     * saved uses a point asset and is not recorded.
     */
    private fun getSelectedMapAsset(
        isSelectedSaved: Boolean,
        locationStateAndUIModel: LocationStateAndUIModel,
        nonNullContext: Context,
    ): ISelectableMapAsset? =
        if (isSelectedSaved) {
            viewModel.getSavedLocationMapAsset(
                locationStateAndUIModel,
                nonNullContext,
            )?.also { locationToAssetMap[locationStateAndUIModel] = it }
        } else {
            viewModel.getPointLocationMapAsset(locationStateAndUIModel, nonNullContext) as ISelectableMapAsset?
        }
    // endregion

    private fun observePrecipitationGraphDataSet() {
        // Success updates the timeline data and Loading shows the loading state; other states
        // leave the timeline as it is.
        viewModel.mapTimeLineData.observe(viewLifecycleOwner) { statefulData ->
            statefulData ?: return@observe
            when (statefulData) {
                is StatefulData.Success -> setMapTimelineData(statefulData.data)
                is StatefulData.Loading -> setMapTimelineLoading()
                else -> Unit
            }
        }
    }

    private fun observeCurrentTimelinePoint() {
        viewModel.currentTimelineDate.observe(viewLifecycleOwner, ::onCurrentTimelinePointUpdate)
    }

    private fun observeMapSelectedLocation() {
        wasSelectedLocationAddedToMap = false
        // Map selections reach the view model only while the tab is selected and after this
        // fragment has placed a selected asset. The flag is reset here, so each new view waits for
        // its own first placement.
        mapContainer?.observeSelectedAsset(viewLifecycleScope) {
            if (it != null && viewModel.isMapTabSelected().value == true) {
                if (wasSelectedLocationAddedToMap) {
                    viewModel.setSelectedLocation(it.location, isLongPressSelectionOnMap = true)
                }
            }
        }
    }

    private fun showStormPointDetails(stormPointData: AdditionalData) {
        viewBinding.mapFragmentStormPointDetails.showWithData(
            storm = stormPointData.storm,
            index = stormPointData.pointIndex,
        )
    }

    private fun observeCurrentLocationButtonState() {
        viewModel.currentLocationButtonState.observe(viewLifecycleOwner) {
            it ?: return@observe
            viewBinding.mapFragmentCurrentLocationToggleButton.setState(it)
            // A resolved location becomes the new selection. An error goes to
            // handleCurrentLocationError, which may ask for permission or show a toast.
            it.data?.let(viewModel::setNewSelectedLocation)
            it.throwable?.let(::handleCurrentLocationError)
        }
    }

    private fun createDexterPermissionsListener(): MultiplePermissionsListener =
        object : MultiplePermissionsListener {
            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                // Any granted response counts as allowed, so coarse permission alone is enough to
                // refresh the device location. The stored permission status is updated on both
                // paths.
                if (multiplePermissionsReport.grantedPermissionResponses.isNotEmpty()) {
                    Tracked.System.Events.LocationAllow().track()
                    viewModel.refreshDeviceLocation()
                    updateUserLocationPermissionStatus()
                } else {
                    Tracked.System.Events.LocationDeny().track()
                    handleDeviceLocationError()
                    updateUserLocationPermissionStatus()
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken,
            ) {
                // The request continues without showing a rationale first.
                token.continuePermissionRequest()
            }
        }

    private fun updateUserLocationPermissionStatus() {
        context?.let { viewModel.setLocationPermissionStatus(it) }
    }

    /**
     * A missing permission starts a permission request and an unavailable location shows its own
     * toast. Every other error shows the generic not-found toast.
     */
    private fun handleCurrentLocationError(throwable: Throwable) {
        when (throwable) {
            is DeviceLocationPermissionDeniedException ->
                showLocationPermissionRequest()

            is DeviceLocationUnavailableException ->
                handleDeviceLocationUnavailableError()

            else ->
                handleDeviceLocationError(throwable)
        }
    }

    private fun showLocationPermissionRequest() {
        // Fine and coarse location are requested together. The results go to the lazily created
        // listener above.
        Dexter.withActivity(activity).withPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ).withListener(dexterPermissionsListener).check()
    }

    private fun handleDeviceLocationUnavailableError() {
        Toast.makeText(
            context,
            R.string.location_errorunavailable,
            Toast.LENGTH_LONG,
        ).show()
    }

    private fun handleDeviceLocationError(throwable: Throwable? = null) {
        Toast.makeText(
            context,
            R.string.location_errornotfound,
            Toast.LENGTH_LONG,
        ).show()
    }

    private fun observeLightningButtonState() {
        viewModel.lightningButtonState.observe(viewLifecycleOwner) {
            it ?: return@observe
            viewBinding.mapFragmentLightningToggleButton.setState(it)
            // Lightning items are cleared whenever the layer is off or has no data, and otherwise
            // replaced with the new data.
            if (!it.isSelected || it.data == null) {
                mapContainer?.clearAllLightningItems()
            } else {
                mapContainer?.setLightningItems(it.data)
            }

            // Any lightning error deselects the layer. A not-premium error opens the premium flow
            // and is reported as a Subscription toggle; other errors are logged.
            it.throwable?.let { throwable ->
                viewModel.setLightningSelected(isSelected = false)
                if (throwable is MapViewModel.NotPremiumUserException) {
                    viewModel.invokePremiumTriggerAction(this)
                    reportLightningButtonClicked(LightningToggleType.Subscription)
                } else {
                    LoggerFactory.get.error(
                        TAG,
                        "Failed to observe lightning button state - ${it.throwable}",
                    )
                }
            }
        }
    }

    private fun observeSevereWeatherAlertsButtonState() {
        viewModel.severeWeatherAlertsButtonState.observe(viewLifecycleOwner) {
            it ?: return@observe
            viewBinding.mapFragmentSevereWeatherAlertsToggleButton.setState(it)
            // Alerts are cleared when the layer is off or has no data, and otherwise redrawn from
            // the new list.
            if (!it.isSelected || it.data == null) {
                clearSevereWeatherAlertsFromMap()
            } else {
                showSevereWeatherAlertsOnMap(it.data)
            }

            it.throwable?.let { throwable ->
                LoggerFactory.get.error(
                    TAG,
                    "Failed to observe severe weather alerts button state - ${throwable}",
                )
            }
        }
    }

    private fun observeStormsButtonState() {
        viewModel.stormsButtonState.observe(viewLifecycleOwner) {
            it ?: return@observe
            viewBinding.mapFragmentStormToggleButton.setState(it)
            // Storms are always cleared first, so each emission rebuilds the storm views from
            // scratch and does not add to the previous ones.
            clearStormsFromMap()
            if (it.isSelected && it.data != null) {
                showStormsOnMap(it.data)
            }

            it.throwable?.let { throwable ->
                LoggerFactory.get.error(
                    TAG,
                    "Failed to observe storms button state - $throwable",
                )
            }
        }
    }

    /**
     * The storm list is added on Main.immediate, after any earlier draw job is cancelled.
     * stormsAddViewsListener then records each composite view in stormMapAssets.
     */
    private fun showStormsOnMap(storms: List<StormMapAsset>) {
        showStormsOnMapJob?.cancel()
        showStormsOnMapJob =
            viewLifecycleScope.launchAndForget(Dispatchers.Default) {
                try {
                    withContext(Dispatchers.Main.immediate) {
                        mapContainer?.addAssetViews(storms, stormsAddViewsListener)
                    }
                } catch (throwable: Throwable) {
                    if (!throwable.isCoroutineCancellationException()) {
                        LoggerFactory.get.warning(
                            TAG,
                            "Failed to show storms on map - $throwable",
                        )
                    }
                }
            }
    }

    private fun clearStormsFromMap() {
        showStormsOnMapJob?.cancel()
        // Each composite view is removed from the map. Its focusable and selectable parts are also
        // unregistered from the container, so taps on them stop being delivered.
        stormMapAssets.forEach {
            it.value.removeFromMap()
            mapContainer?.removeFocusableAssetViews(it.value.allFocusableAssets.keys.toList())
            mapContainer?.removeSelectableAssetViews(it.value.allSelectableAssets.keys.toList())
        }
        stormMapAssets.clear()
    }

    private fun setMapTimelineData(mapTimeLineData: MapTimeLineData) {
        // The listener is attached when the first data arrives, so timeline callbacks only start
        // once there is data to show.
        viewBinding.mapFragmentMapTimelineView.listener = timeLineViewListener
        viewBinding.mapFragmentMapTimelineView.updateData(mapTimeLineData)
        setTimelineLoadingState(false)
    }

    private fun setMapTimelineLoading() = setTimelineLoadingState(true)

    private fun setTimelineLoadingState(isLoading: Boolean) {
        // The spinner replaces the timeline only while loading and when the timeline is not yet
        // visible. A reload with the timeline already shown keeps it visible with no spinner, and
        // isLoading false shows the timeline and hides the spinner.
        val shouldShowLoading = if (isLoading) !viewBinding.mapFragmentMapTimelineView.isVisible else false
        viewBinding.mapFragmentMapTimelineView.showOrHideByCondition(!shouldShowLoading)
        viewBinding.mapFragmentLoading.showOrHideByCondition(shouldShowLoading)
    }
    // endregion

    // region Severe weather alerts
    private fun createSevereWeatherAlertsAddViewsListener() =
        object : IMapContainerAddAssetViewsListener {
            override fun onAddedAssetViews(assetViewsMap: Map<IMapAsset, IGoogleMapAssetView>) {
                // Marker views are kept as they are added, so
                // clearSevereWeatherAlertsMarkersFromMap can remove them later.
                severeWeatherAlertsMarkers.addAll(assetViewsMap.values)
            }
        }
    // endregion

    // region Storms
    private fun createStormsAddViewsListener() =
        object : IMapContainerAddAssetViewsListener {
            override fun onAddedAssetViews(assetViewsMap: Map<IMapAsset, IGoogleMapAssetView>) {
                // Only storm assets drawn as composite views are recorded. The share hint and
                // highlight are retried after each storm, so the deep-linked storm is handled as
                // soon as it appears.
                assetViewsMap.entries.forEach { (mapAsset, assetMapView) ->
                    if (mapAsset is StormMapAsset && assetMapView is ICompositeGoogleMapAssetView) {
                        stormMapAssets[mapAsset] = assetMapView
                        showStormShareIfNeeded()
                        highlightStormIfNeeded()
                    }
                }
            }
        }

    /**
     * The hint is shown only when the deep-linked storm is on the map and its first trajectory
     * point carries a storm with a share URL; otherwise nothing happens.
     */
    private fun showStormShareIfNeeded() {
        val stormIdToHighlight = stormIdToHighlight ?: return
        val stormToHighlight = stormMapAssets.keys.firstOrNull { it.id == stormIdToHighlight } ?: return
        val firstPointOfStormToHighlight = stormToHighlight.trajectoryPoints.firstOrNull() ?: return
        val storm = firstPointOfStormToHighlight.additionalData.storm ?: return
        val shareStormUrl = storm.shareStormUrl ?: return
        viewBinding.mapFragmentShareStormHint.show(storm.id, storm.name, shareStormUrl)
    }

    private fun highlightStormIfNeeded() {
        stormIdToHighlight?.let(::setStormsOpacityAndElevation)
    }
    // endregion

    // region Timeline
    private fun createTimeLineViewListener() =
        object : IMapTimelineViewListener {
            override fun onPlayPauseClicked() = handlePlayPauseClick()

            override fun onZoomClicked() = Unit

            override fun onNowClicked() = resetTimelinePlay()

            // Each point change is passed to the view model. The map itself is updated when
            // currentTimelineDate is observed, in onCurrentTimelinePointUpdate.
            override fun onCurrentPointChanged(date: Date) {
                viewModel.updateCurrentPointDate(date)
            }

            // A user touch stops playback and is reported through the throttled executor.
            // Returning false is passed back to the timeline view.
            override fun onUserTouchChart(date: Date): Boolean {
                timelineScrolledAnalyticsReporterThresholdExecutor.executeWithData(Unit)
                resetTimelinePlay()
                return false
            }
        }

    /**
     * While playing, each date updates the map at once. Otherwise dates go through the threshold
     * executor to currentTimelinePointTask.
     */
    private fun onCurrentTimelinePointUpdate(currentTimelineDate: Date) {
        if (timelinePlayState == TimelinePlayState.PLAYING) {
            updateMapDate(currentTimelineDate)
        } else {
            currentTimelinePointThresholdExecutor.executeWithData(currentTimelineDate)
        }
    }

    private fun createOverlayTileBatchListener() =
        object : IOverlayTileBatchListener {
            override fun onOverlayTilesLoaded(
                overlayTypes: List<OverlayType>,
                loadedOverlayTiles: List<MapOverlayTile>,
            ) {
                // Play starts only after the batch of tiles has loaded: it is reported, the tiles
                // are handed to the map, and stepping begins. A failure sets the state to STOPPED,
                // so the next press reloads the tiles.
                viewModel.reportTimelinePlayStarted()
                mapContainer?.prepareMapOverlayTiles(overlayTypes, loadedOverlayTiles)
                playOverlayTilesOverTime()
            }

            override fun onOverlayTilesFailed(throwable: Throwable) {
                timelinePlayState = TimelinePlayState.STOPPED
                resetTimelinePlay()
            }
        }

    /**
     * Sets the state to PLAYING, keeps the screen on, and then steps the timeline index every 166
     * ms, about six steps a second. The loop stops when the view is gone or when
     * shouldTimelinePlay is cleared; a pause takes effect when the current wait ends. Errors go to
     * playTimelineEventHandler, which resets playback.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun playOverlayTilesOverTime() {
        timelinePlayState = TimelinePlayState.PLAYING
        activity?.keepScreenOn(true)
        viewBinding.mapFragmentMapTimelineView.startPlaying()
        launchAndForget(playTimelineEventHandler) {
            while (true) {
                view ?: break
                viewBinding.mapFragmentMapTimelineView.incrementCurrentPointIndex()
                delay(166)
                if (!shouldTimelinePlay) break
            }
        }
    }

    /**
     * Stops tile preloading and the loop. A PLAYING state becomes PAUSED, so the next play press
     * resumes without reloading tiles. It does nothing once the view is gone.
     */
    @Suppress("ReturnCount")
    internal fun resetTimelinePlay() {
        view ?: return
        viewModel.stopLoadingOverlayTilesForPlay()
        shouldTimelinePlay = false
        if (timelinePlayState == TimelinePlayState.PLAYING) {
            pauseTimelinePlay()
        }
        viewBinding.mapFragmentMapTimelineView.stopPlaying()
    }

    /**
     * STOPPED loads tiles before playing, PLAYING pauses, and PAUSED resumes right away with the
     * tiles already loaded.
     */
    private fun handlePlayPauseClick() {
        when (timelinePlayState) {
            TimelinePlayState.STOPPED -> {
                viewModel.reportTimelinePlayClicked()
                loadTilesAndPlay()
            }
            TimelinePlayState.PLAYING -> {
                viewModel.reportTimelinePauseClicked()
                pauseTimelinePlay()
            }
            TimelinePlayState.PAUSED -> playTimeline()
        }
    }

    @Suppress("ReturnCount")
    private fun loadTilesAndPlay() {
        // The flag is set before the checks. If the container's visible tiles, the now date or the
        // last date is missing, a failed play is reported and nothing is loaded.
        shouldTimelinePlay = true
        val visibleTiles = mapContainer?.visibleTiles ?: run {
            viewModel.reportTimelinePlayFailed()
            return
        }
        val startDate = viewBinding.mapFragmentMapTimelineView.getNowTimelineDate() ?: run {
            viewModel.reportTimelinePlayFailed()
            return
        }
        // The end date is the last timeline date minus TIMELINE_END_DATE_SAFETY_BUFFER minutes.
        val finishDate = viewBinding.mapFragmentMapTimelineView.getLastTimelineDate()?.subtractMinutes(TIMELINE_END_DATE_SAFETY_BUFFER) ?: run {
            viewModel.reportTimelinePlayFailed()
            return
        }

        viewModel.preloadOverlayTilesForPlay(
            visibleTiles,
            startDate,
            finishDate,
            listOf(MapViewModel.PLAYABLE_OVERLAY_TYPE),
            viewLifecycleScope,
            overlayTileBatchListener,
        ).observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Load progress is shown only while play is still wanted and has not started. It stops
            // once tiles begin playing or after the user pauses or resets.
            if (shouldTimelinePlay && timelinePlayState != TimelinePlayState.PLAYING) {
                viewBinding.mapFragmentMapTimelineView.loadProgress(it)
            }
        }
    }

    private fun pauseTimelinePlay() {
        shouldTimelinePlay = false
        timelinePlayState = TimelinePlayState.PAUSED
        activity?.keepScreenOn(false)
        viewBinding.mapFragmentMapTimelineView.stopPlaying()
    }

    private fun playTimeline() {
        shouldTimelinePlay = true
        playOverlayTilesOverTime()
    }

    /**
     * Any exception in the play loop is logged and playback is reset, so the screen-on flag and
     * the play state do not stay set.
     */
    private fun createPlayTimelineEventHandler() =
        ConcurrentEventHandler { _, throwable ->
            LoggerFactory.get.error(TAG, "An exception has occurred while playing overlay tiles over time - $throwable")
            resetTimelinePlay()
        }

    private fun updateMapDate(date: Date) {
        // The map date is set together with the view model's minutes per step, which the map
        // container uses when showing tiles for that date.
        mapContainer?.setDate(date, viewModel.tilesMinutesPerStep)
    }

    /**
     * Skips null dates, dates equal to the map's date once seconds are ignored, and calls made
     * after the view is gone. For example, 10:05:00 and 10:05:40 count as the same date, so the
     * map is not updated again.
     */
    private fun currentTimelinePointTask(date: Date?) {
        if (
            date != null &&
            !isTimelinePointDateEqualsMapDate(date) &&
            view != null
        ) {
            updateMapDate(date)
        }
    }

    private fun isTimelinePointDateEqualsMapDate(currentPointDate: Date?): Boolean {
        val mapDate = mapContainer?.date
        return currentPointDate != null &&
            mapDate != null &&
            mapDate.equalsWithoutSeconds(currentPointDate)
    }

    /**
     * Each constant carries the value sent as the lightning toggle type in analytics.
     */
    private enum class LightningToggleType(val analyticsValue: String) {
        On("On"),
        Off("Off"),
        Subscription("Subscription")
    }
    // endregion

    companion object {
        private const val TAG = "MapFragment"
        internal const val COORDINATE_DEEPLINK_KEY = "coordinate"
        internal const val BOUNDS_DEEPLINK_KEY = "viewPortBounds"
        private const val NORTHEAST_DEEPLINK_KEY = "northeast"
        private const val SOUTHWEST_DEEPLINK_KEY = "southwest"
        internal const val LAYERS_DEEPLINK_KEY = "overlayTypes"
        private const val STORM_ID_DEEPLINK_KEY = "stormId"

        /**
         * Builds deep-link arguments for a coordinate and layer identifiers. Null values are put
         * into the bundle as null, and handleArguments skips them.
         */
        fun createDeepLinkBundle(coordinate: Coordinate?, overlayTypes: List<String>?) =
            bundleOf(
                COORDINATE_DEEPLINK_KEY to coordinate,
                LAYERS_DEEPLINK_KEY to overlayTypes?.toTypedArray(),
            )

        /**
         * Builds arguments for a storm deep link. The bounds are nested in their own bundle under
         * the bounds key, and setViewPortBounds reads them with the northeast and southwest keys.
         */
        fun createDeepLinkBundle(
            stormId: String,
            northeast: Coordinate,
            southwest: Coordinate,
            overlayTypes: List<String>?,
            coordinate: Coordinate?,
        ) =
            bundleOf(
                STORM_ID_DEEPLINK_KEY to stormId,
                BOUNDS_DEEPLINK_KEY to bundleOf(
                    NORTHEAST_DEEPLINK_KEY to northeast,
                    SOUTHWEST_DEEPLINK_KEY to southwest,
                ),
                LAYERS_DEEPLINK_KEY to overlayTypes?.toTypedArray(),
                COORDINATE_DEEPLINK_KEY to coordinate,
            )
    }
}
