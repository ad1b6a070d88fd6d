/*
 * Drives the map screen by turning layer toggles, the idle view port, the selected and saved
 * locations, the device location and the premium status into LiveData and Flow states for the
 * screen: toggle button states, location markers, timeline bounds and legend items. Private
 * MutableStateFlows and LiveData sources are merged with combine and MediatorLiveData. Several
 * flows are lazy and are built only when first read, and the view-port searches run only after
 * their observe methods launch them in viewModelScope. Toggles, selections and view-port results
 * send analytics as side effects. The timeline range is rebuilt whenever the current date, the
 * premium status or the map-tab flag changes.
 */
package co.cyranex.cyranex.features.map.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.map.domain.IPlayTimelineUseCase
import co.cyranex.cyranex.features.map.domain.MapPointsZOrder
import co.cyranex.cyranex.features.map.ui.infoWindow.IInfoWindowMatcher
import co.cyranex.cyranex.features.map.ui.mapTimeLine.MapTimeLineData
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.createPolygonMapAsset
import co.cyranex.cyranex.features.severeWeatherAlerts.ui.SevereWeatherAlertMapAsset
import co.cyranex.cyranex.features.storms.domain.IStormsUseCase
import co.cyranex.cyranex.features.storms.ui.StormMapAsset
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.count
import co.cyranex.cyranex.services.analytics.Tracked.locationType
import co.cyranex.cyranex.services.analytics.Tracked.state
import co.cyranex.cyranex.services.analytics.Tracked.targetLocationLat
import co.cyranex.cyranex.services.analytics.Tracked.targetLocationLon
import co.cyranex.cyranex.services.analytics.Tracked.toggle
import co.cyranex.cyranex.services.analytics.Tracked.trigger
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.lightnings.domain.CCLightningsResponse
import co.cyranex.cyranex.services.lightnings.domain.ILightningsUseCase
import co.cyranex.cyranex.services.lightnings.domain.Lightning
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.toLocationDescriptor
import co.cyranex.cyranex.services.locations.domain.tryGetLocation
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.UnknownStatefulLiveDataMapException
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.extensions.mapSuccess
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.views.MapLocationView
import co.cyranex.cyranex.views.announcingToggleButton.AnnouncingToggleButtonState
import co.cyranex.cyranex.views.collapsableLegendView.CollapsableLegendView.LegendItemsUIModel
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.fractionToPercent
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.statefulLiveDataUtils.mediatorStatefulLiveDataOf
import co.cyranex.hypmap.ViewPortBounds
import co.cyranex.hypmap.assets.concretes.PointMapAsset
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.concretes.SavedLocationMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.IRemovableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import co.cyranex.hypmap.google.IGoogleMapAssetViewBitmapGenerator
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.MapTile
import co.cyranex.hypmap.legendView.ILegendItemMapper
import co.cyranex.hypmap.legendView.LegendItem
import co.cyranex.hypmap.legendView.LegendType
import co.cyranex.hypmap.lightning.domain.LightningMapItem
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putLoading
import co.cyranex.statefulLiveData.core.putValue
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * severeWeatherAlertsUseCase and premiumUseCase are not stored; they are read only while
 * properties are initialized. defaultDispatcher runs the list sorting, grouping and bounds checks
 * off the caller's thread, and a caller can pass a different context.
 */
class MapViewModel(private val selectedLocationUseCase: ISelectedLocationUseCase,
                   severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
                   private val playTimelineUseCase: IPlayTimelineUseCase,
                   private val geocoderManager: IGeocoderManager,
                   private val savedLocationsUseCase: ISavedLocationsUseCase,
                   private val adServiceProvider: IAdServiceProvider,
                   premiumUseCase: IPremiumUseCase,
                   private val lightningsUseCase: ILightningsUseCase,
                   private val infoWindowMatcher: IInfoWindowMatcher,
                   private val googleMapAssetViewBitmapGenerator: IGoogleMapAssetViewBitmapGenerator,
                   private val locationDataUseCase: ILocationDataUseCase,
                   private val deviceLocationUseCase: IDeviceLocationUseCase,
                   private val userUseCase: IUserUseCase,
                   private val legendItemMapper: ILegendItemMapper,
                   private val stormsUseCase: IStormsUseCase,
                   internal val appContextProvider: IAppContextProvider,
                   private val connectivityUseCase: IConnectivityUseCase,
                   internal val defaultDispatcher: CoroutineContext = Dispatchers.Default) : ViewModel() {

    /**
     * Set by setSelectedLocation and cleared by setNewSelectedLocation.
     * combineSelectedAndSavedLocations reads it when an emission happens, but it is not one of the
     * combine's inputs, so changing it alone emits nothing.
     */
    private var isLongPressSelectionOnMap = false
    /**
     * Compared with the user's unit system in updateLegendItems; when the two differ, the legend
     * cache is cleared before lookup.
     */
    private var legendCurrentUnitSystem: UnitSystem? = null
    /**
     * Created on the first getAds call that has handlers, using that call's activity, and reused
     * afterwards.
     */
    private var nativeAdService: INativeAdService? = null
    /**
     * Marks a device-location request made through refreshDeviceLocation. While it is set,
     * createCurrentLocationButtonState can show a device result as active or surface an error.
     * Most of its branches clear the flag, so one request produces at most one error state.
     */
    private var wasDeviceLocationRequestInitiated = false

    /**
     * Reference time for the timeline. Each new value rebuilds mapTimeLineData, so it is refreshed
     * on resume, when connectivity comes back online and on each new selection.
     */
    private val nowDate = mutableLiveDataOf(SystemDate.now())

    /**
     * Layer toggles start off. StateFlow ignores a value equal to the current one, so setting the
     * same state twice does not re-run the combines that read it.
     */
    private val isSevereWeatherAlertsSelected = MutableStateFlow(false)
    private val isStormsSelected = MutableStateFlow(false)
    private val isLightningSelected = MutableStateFlow(false)
    /**
     * Starts true. When it is false, every button-state combine yields null or an inactive state,
     * selectedAndSavedLocations emits null and the timeline is not recomputed.
     */
    private val isMapTabSelectedMutable = MutableStateFlow(true)
    /**
     * Null until the first idleViewPortChanged call. Both view-port searches return an empty set
     * while it is null.
     */
    private val idleViewPortBounds = MutableStateFlow<ViewPortBounds?>(null)

    /**
     * Lazy, so the premium check and the global lightning source are only touched when
     * lightningButtonState is first read.
     */
    private val globalLightningMapItems: LiveData<StatefulData<List<LightningMapItem>>> by lazy {
        createGlobalLightningMapItemsStatefulLiveData()
    }

    /**
     * The mediator starts with Loading so that combines reading this flow get a value before the
     * use case emits. Every source value is then forwarded unchanged.
     */
    private val loadingGlobalSevereWeatherAlerts: Flow<StatefulData<List<SevereWeatherAlert>>> by lazy {
        mediatorStatefulLiveDataOf(StatefulData.Loading<List<SevereWeatherAlert>>()).apply {
            addSource(severeWeatherAlertsUseCase.globalSevereWeatherAlerts) { putValue(it) }
        }.asFlow()
    }

    private val sortedGlobalSevereWeatherAlerts: Flow<StatefulData<List<SevereWeatherAlert>>> by lazy {
        // Sorts each emission by ascending middle-point latitude on defaultDispatcher. mapLatest
        // cancels a sort still running when a newer value arrives.
        // getPotentialSevereWeatherAlertsInViewPort relies on this order for its scan.
        loadingGlobalSevereWeatherAlerts.mapLatest { sortSevereWeatherAlerts(it) }
    }

    private val storms: Flow<StatefulData<List<StormMapAsset>>> by lazy {
        // Only Success states go through mapStorms. The result feeds stormsButtonState, which
        // stays silent until this flow emits.
        stormsUseCase.globalStorms.mapSuccess { globalStorms ->
            mapStorms(globalStorms)
        }
    }

    /**
     * Emits the visible alert middle points each time the bounds, the alert list or the toggle
     * changes, once all three have emitted at least once. Nothing runs until
     * observeSevereWeatherAlertsInViewPort launches a collector.
     */
    private val severeWeatherAlertsInViewPort =
            combine(idleViewPortBounds, sortedGlobalSevereWeatherAlerts, isSevereWeatherAlertsSelected) { viewportBounds,
                                                                                                          globalSevereWeatherAlertsState,
                                                                                                          isSevereWeatherAlertsOn ->
                findSevereWeatherAlertsInViewPort(viewportBounds, globalSevereWeatherAlertsState, isSevereWeatherAlertsOn)
            }

    /**
     * Starts with a null value (no device state yet), so currentLocationButtonState gets a first
     * value before the device location use case emits.
     */
    private val deviceLocation = MediatorLiveData<StatefulData<Location>?>(null).apply {
        addSource(deviceLocationUseCase.deviceLocation) { putValue(it) }
    }

    /**
     * Legend models cached per tiles layer by updateLegendItems. It is emptied whenever the
     * unit-system check there fails.
     */
    private val overlayTypeLegendMap = mutableMapOf<OverlayType, LegendItemsUIModel>()

    private val savedLocationsFlow: Flow<List<Location>> =
        savedLocationsUseCase.savedLocationsData.asFlow()

    /**
     * Coordinates counted in the last MapLoadedForLocations report. findLocationsInViewPort
     * replaces the whole set after each search, so only coordinates that newly enter the view port
     * are counted.
     */
    internal val reportedLocationsInCurrentViewPort = mutableSetOf<Coordinate>()
    /**
     * The same bookkeeping for severe weather alert middle points and the
     * MapLoadedForSevereWeatherAlerts event.
     */
    internal val reportedSevereWeatherAlertsInCurrentViewPort = mutableSetOf<Coordinate>()

    /**
     * Stateful weather data of the selected location. Several combines, the analytics helpers and
     * isCoordinateEqualsSelected all read it.
     */
    val selectedLocationWeatherData = selectedLocationUseCase.locationWeatherData

    /**
     * Recomputes the visible location coordinates when the bounds, the saved locations or the
     * selected location change. Nothing runs until observeLocationsInViewPort launches a
     * collector.
     */
    private val locationsInViewPort: Flow<Set<Coordinate>> =
            combine(idleViewPortBounds, savedLocationsFlow, selectedLocationWeatherData.asFlow()) { viewportBounds,
                                                                                                  savedLocations,
                                                                                                  currentLocationStatefulData ->
                findLocationsInViewPort(viewportBounds, savedLocations, currentLocationStatefulData)
            }

    /**
     * Built from selectedLocationWeatherData, savedLocationsFlow and the map-tab flag. Those
     * properties are declared above it, so they are initialized before this call runs.
     */
    val selectedAndSavedLocations = combineSelectedAndSavedLocations()

    /**
     * Null while the map tab is hidden. Otherwise it holds an on, off, loading or error state that
     * carries the sorted alerts.
     */
    val severeWeatherAlertsButtonState =
            combine(sortedGlobalSevereWeatherAlerts, isSevereWeatherAlertsSelected,
                    isMapTabSelectedMutable) { severeWeatherAlertsState, isSevereWeatherAlertsOn, isMapTabSelected ->
                createSevereWeatherAlertsButtonState(severeWeatherAlertsState, isSevereWeatherAlertsOn, isMapTabSelected)
            }.asLiveData()

    /**
     * Does not emit until storms produces its first value, because combine waits for all of its
     * inputs.
     */
    val stormsButtonState = combine(storms, isStormsSelected, isMapTabSelectedMutable) { stormMapAssetsState,
                                                                                        isStormsOn,
                                                                                        isMapTabSelected ->
        createStormsButtonState(stormMapAssetsState, isStormsOn, isMapTabSelected)
    }.asLiveData()

    /**
     * Lazy, so the first read also builds globalLightningMapItems and starts its premium-dependent
     * switchMap.
     */
    val lightningButtonState by lazy {
        combine(globalLightningMapItems.asFlow(), isLightningSelected, isMapTabSelectedMutable) { lightningMapItemsState,
                                                                                                  isLightningOn,
                                                                                                  isMapTabSelected ->
            createLightningButtonState(lightningMapItemsState, isLightningOn, isMapTabSelected)
        }.asLiveData()
    }

    /**
     * The null start value of deviceLocation lets this combine emit before the device location use
     * case does. createCurrentLocationButtonState also changes wasDeviceLocationRequestInitiated
     * while it builds each state.
     */
    val currentLocationButtonState = combine(
            deviceLocation.asFlow(),
            selectedLocationWeatherData.asFlow(),
            isMapTabSelectedMutable
        ) { deviceLocationStatefulData,
            selectedLocationWeatherData,
            isMapTabSelected ->
            createCurrentLocationButtonState(deviceLocationStatefulData, selectedLocationWeatherData, isMapTabSelected)
        }.asLiveData()

    val isPremiumUser = premiumUseCase.isPremiumUser()
    val arePremiumFeaturesEnabled = premiumUseCase.arePremiumFeaturesEnabled

    /**
     * Timeline bounds. Its sources are attached in init, and each of them calls
     * resolveGraphDataSet.
     */
    val mapTimeLineData = MediatorLiveData<StatefulData<MapTimeLineData>>()

    /**
     * Kotlin runs initializers in declaration order. nowDate, arePremiumFeaturesEnabled and
     * mapTimeLineData are declared above this block, so they are not null here.
     */
    init {
        // asLiveData collects the StateFlow only while the LiveData is active, so its value stays
        // null until mapTimeLineData is observed. Until then resolveGraphDataSet returns early;
        // the emission that follows activation triggers the recompute.
        val isMapTabSelectedLiveData = isMapTabSelectedMutable.asLiveData()
        mapTimeLineData.addSource(nowDate) {
            resolveGraphDataSet(it, arePremiumFeaturesEnabled.value, isMapTabSelectedLiveData.value)
        }
        mapTimeLineData.addSource(arePremiumFeaturesEnabled) {
            resolveGraphDataSet(nowDate.value, it, isMapTabSelectedLiveData.value)
        }
        mapTimeLineData.addSource(isMapTabSelectedLiveData) {
            resolveGraphDataSet(nowDate.value, arePremiumFeaturesEnabled.value, it)
        }
    }

    val currentTimelineDate = MutableLiveData<Date>()

    /**
     * Read once when the view model is constructed.
     */
    val tilesMinutesPerStep = playTimelineUseCase.getTilesMinutesPerStep()

    /**
     * Read-only view, so callers cannot change the tab flag except through setIsMapTabSelected.
     */
    fun isMapTabSelected() = isMapTabSelectedMutable.asStateFlow()

    companion object {
        // Both constants hold the same single overlay type.
        val DEFAULT_STATIC_LAYER_TYPES = listOf(OverlayType.Cyranex)
        val PLAYABLE_OVERLAY_TYPE = OverlayType.Cyranex
    }


    //region public API

    fun observeLocationsInViewPort() {
        // The search and its analytics happen inside findLocationsInViewPort, so the collector
        // itself does nothing. catch ends the collection quietly on an error. Each call launches
        // another collector, and all collectors share the reported-coordinate set.
        locationsInViewPort.onEach { }
                .catch { }
                .launchIn(viewModelScope)
    }

    fun observeOnChangeToOnlineConnectivity() {
        // Each switch to online connectivity runs doOnResume, which refreshes nowDate and so the
        // timeline bounds.
        connectivityUseCase.onChangeToOnlineConnectivityEventBus
                .onEach { doOnResume() }
                .catch { }
                .launchIn(viewModelScope)
    }

    fun observeSevereWeatherAlertsInViewPort() {
        // Same launch pattern as observeLocationsInViewPort, for the alert search and its reported
        // set.
        severeWeatherAlertsInViewPort.onEach { }
                .catch { }
                .launchIn(viewModelScope)
    }

    fun toggleSevereWeatherAlertsSelected() {
        // Goes through the setter so that a LayerSevereToggle event is tracked.
        val isSevereWeatherAlertsSelected = !isSevereWeatherAlertsSelected.value
        setSevereWeatherAlertsSelected(isSevereWeatherAlertsSelected)
    }

    fun turnOnSevereWeatherAlerts() {
        // Sets the flag directly, so no toggle event is tracked, unlike
        // toggleSevereWeatherAlertsSelected.
        isSevereWeatherAlertsSelected.value = true
    }

    fun isSevereWeatherAlertsLayerTurnedOn() = isSevereWeatherAlertsSelected.value

    private fun setSevereWeatherAlertsSelected(isSelected: Boolean) {
        this.isSevereWeatherAlertsSelected.value = isSelected
        // Tracks the stored value after the assignment.
        Tracked.Map.Events.LayerSevereToggle().toggle(this.isSevereWeatherAlertsSelected.value).track()
    }

    /**
     * The trigger defaults to manual here. setStormsSelected defaults to automatic, so a call with
     * no trigger argument is reported as "Manual" or "Auto" depending on which method it uses.
     */
    fun toggleStormsSelected(wasTriggeredAutomatically: Boolean = false) {
        val isStormsSelected = !isStormsSelected.value
        this.isStormsSelected.value = isStormsSelected
        reportStormSwitchClicked(isStormsSelected, wasTriggeredAutomatically)
    }

    fun setStormsSelected(isSelected: Boolean, wasTriggeredAutomatically: Boolean = true) {
        this.isStormsSelected.value = isSelected
        reportStormSwitchClicked(isSelected, wasTriggeredAutomatically)
    }

    /**
     * The lightning toggles send no analytics.
     */
    fun toggleLightningSelected() {
        isLightningSelected.value = !isLightningSelected.value
    }

    fun setLightningSelected(isSelected: Boolean) {
        this.isLightningSelected.value = isSelected
    }

    fun getAds(activity: Activity, vararg adHandlers: AdHandler) {
        // Returning before initAdServiceIfNeeded means a call without handlers never creates the
        // ad service.
        if (adHandlers.size == 0) return
        initAdServiceIfNeeded(activity)
        nativeAdService?.getAds(*adHandlers)
    }

    fun setIsMapTabSelected(isSelected: Boolean) {
        isMapTabSelectedMutable.value = isSelected
    }

    fun doOnResume() {
        // Republishing the time rebuilds mapTimeLineData through its nowDate source.
        nowDate.putValue(SystemDate.now())
    }

    fun updateCurrentPointDate(date: Date) {
        currentTimelineDate.putValue(date)
    }

    fun preloadOverlayTilesForPlay(visibleTiles: List<MapTile>,
                                   startDate: Date,
                                   endDate: Date,
                                   overlayTypes: List<OverlayType>,
                                   retrievalScope: CoroutineScope,
                                   overlayTileBatchListener: IOverlayTileBatchManager.IOverlayTileBatchListener): LiveData<Int> {
        // Each progress value from the use case goes through fractionToPercent and is rounded to
        // the nearest Int. roundToInt rounds halves up, so 45.5 becomes 46.
        return playTimelineUseCase.preloadOverlayTilesForPlay(visibleTiles, startDate, endDate, overlayTypes,
                retrievalScope, overlayTileBatchListener)
                .map { it.fractionToPercent().roundToInt() }
    }

    fun stopLoadingOverlayTilesForPlay() {
        playTimelineUseCase.stopLoadingOverlayTilesForPlay()
    }

    /**
     * forceEvenWhenAlreadySet lets a caller re-select the coordinate that is already selected.
     */
    fun setSelectedLocation(selectedLocation: HYPLocation,
                            isLongPressSelectionOnMap: Boolean,
                            forceEvenWhenAlreadySet: Boolean = false) {
        if (!forceEvenWhenAlreadySet && isCoordinateEqualsSelected(selectedLocation.coordinate)) return

        this.isLongPressSelectionOnMap = isLongPressSelectionOnMap
        // A manual selection cancels any pending device-location request, so a later device error
        // is not shown on the button.
        wasDeviceLocationRequestInitiated = false

        updateCurrentDate()
        reportMapLocationSelected(selectedLocation)

        // The Location is built through the geocoder manager before the use case is updated. The
        // date refresh and the analytics event above happen only when the selection is not
        // skipped.
        val location = Location.get(selectedLocation, geocoderManager)
        selectedLocationUseCase.setLocation(location)
    }

    fun reportTimelinePlayStarted() {
        // The event is tracked from the next selected-location value. It uses null coordinates and
        // a null location type on Error and is not sent at all on Loading.
        getCurrentLocationAndAnalyticsNameToReport { locationUnboxed, analyticsName ->
            Tracked.Map.Events.TimelinePlayStarted()
                .locationType(analyticsName)
                .targetLocationLat(locationUnboxed?.coordinate?.latitude)
                .targetLocationLon(locationUnboxed?.coordinate?.longitude)
                .track()
        }
    }

    fun reportTimelinePlayClicked() {
        // Same reporting path as reportTimelinePlayStarted, with the play-clicked event.
        getCurrentLocationAndAnalyticsNameToReport { locationUnboxed, analyticsName ->
            Tracked.Map.Events.TimelinePlayClicked()
                .locationType(analyticsName)
                .targetLocationLat(locationUnboxed?.coordinate?.latitude)
                .targetLocationLon(locationUnboxed?.coordinate?.longitude)
                .track()
        }
    }

    fun reportTimelinePauseClicked() {
        // Same reporting path, with the pause-clicked event.
        getCurrentLocationAndAnalyticsNameToReport { locationUnboxed, analyticsName ->
            Tracked.Map.Events.TimelinePauseClicked()
                .locationType(analyticsName)
                .targetLocationLat(locationUnboxed?.coordinate?.latitude)
                .targetLocationLon(locationUnboxed?.coordinate?.longitude)
                .track()
        }
    }

    fun reportTimelinePlayFailed() {
        // Same reporting path, with the play-failed event.
        getCurrentLocationAndAnalyticsNameToReport { locationUnboxed, analyticsName ->
            Tracked.Map.Events.TimelinePlayFailed()
                .locationType(analyticsName)
                .targetLocationLat(locationUnboxed?.coordinate?.latitude)
                .targetLocationLon(locationUnboxed?.coordinate?.longitude)
                .track()
        }
    }

    fun invokePremiumTriggerAction(fragment: Fragment) {
        // The action to invoke comes from remote config and runs against the given fragment.
        ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, fragment)
    }

    fun createInfoWindow(data: Any?, context: Context): View? {
        // Returns null when the matcher finds no handler for the data.
        return infoWindowMatcher.match(data)?.create(data, context)
    }

    fun onInfoWindowClick(data: Any?, hostFragment: Fragment) {
        infoWindowMatcher.match(data)?.onClick(data, hostFragment)
    }

    fun getPointLocationMapAsset(locationStateAndUIModel: LocationStateAndUIModel,
                                 context: Context): IRemovableMapAsset? {
        // Returns null when the descriptor has no location or no bitmap can be rendered. The tag
        // is the simple class name of the weather state, or an empty string when there is none.
        val location = locationStateAndUIModel.locationDescriptor.location ?: return null

        // A point asset always uses the selected bitmap style and is drawn at the
        // selected-location z index, centred on its coordinate by the 0.5/0.5 anchor.
        val mapLocationBitmap = getMapLocationBitmapFor(locationStateAndUIModel, context, isSelected = true) ?: return null

        return PointMapAsset(location.coordinate,
                location.name,
                bitmap = mapLocationBitmap,
                tag = locationStateAndUIModel.locationWeatherState?.let { it::class.simpleName } ?: "",
                anchor = PointF(0.5f, 0.5f),
                zIndex = MapPointsZOrder.SelectedLocation.zIndex)
    }

    fun getSavedLocationMapAsset(locationStateAndUIModel: LocationStateAndUIModel,
                                 context: Context): ISelectableMapAsset? {
        // Both styles are rendered before the location is checked. Either render failing, or a
        // missing location, returns null.
        val unselectedMapLocationBitmap = getMapLocationBitmapFor(locationStateAndUIModel, context, isSelected = false)
            ?: return null
        val selectedMapLocationBitmap = getMapLocationBitmapFor(locationStateAndUIModel, context, isSelected = true)
            ?: return null

        val location = locationStateAndUIModel.locationDescriptor.location ?: return null

        return SavedLocationMapAsset(location.name,
                location.coordinate,
                locationStateAndUIModel.locationWeatherState?.let { it::class.simpleName } ?: "",
                unselectedBitmap = unselectedMapLocationBitmap,
                selectedBitmap = selectedMapLocationBitmap,
                anchor = PointF(0.5f, 0.5f),
                zIndex = MapPointsZOrder.SavedLocation.zIndex)
    }

    fun observeWeatherData(location: Location): Flow<StatefulData<LocationWeatherData>> {
        return locationDataUseCase.observeWeatherDataWithLoadingState(location).asFlow()
    }

    fun getMapLocationUIModelFor(locationWeatherStatefulData: StatefulData<LocationWeatherData>,
                                 context: Context): MapLocationUIModel? {
        // Success yields a temperature text, and Loading yields the "--" placeholder. Any other
        // state yields null, which leaves the location without a UI model.
        return when (locationWeatherStatefulData) {
            is StatefulData.Success -> getLoadedMapLocationUIModel(locationWeatherStatefulData.data, context)
            is StatefulData.Loading -> getLoadingMapLocationUIModel()
            else -> null
        }
    }

    fun refreshDeviceLocation() {
        // The flag is set after the request, so the next device-location result or error on the
        // button is treated as the answer to this request.
        deviceLocationUseCase.refreshDeviceLocation()
        wasDeviceLocationRequestInitiated = true
    }

    fun setNewSelectedLocation(location: Location) {
        // Unlike setSelectedLocation, this does not refresh the date or track analytics and cannot
        // be forced. It keeps a pending device request when the new location is a device location,
        // so the button can turn active.
        if (isCoordinateEqualsSelected(location.coordinate)) return

        if (!location.locationType.isDeviceLocation) wasDeviceLocationRequestInitiated = false

        isLongPressSelectionOnMap = false

        selectedLocationUseCase.setLocation(location)
    }

    internal fun isContainedInBounds(coordinate: Coordinate,
                                     southwest: Coordinate,
                                     northeast: Coordinate): Boolean {
        // The latitude range is inclusive on both ends. The longitude check also handles view
        // ports that cross the 180th meridian.
        return coordinate.latitude in southwest.latitude..northeast.latitude &&
                isLongitudeInBounds(coordinate.longitude, southwest.longitude, northeast.longitude)
    }

    fun isLayerTurnedOn(overlayType: OverlayType): Boolean {
        // Overlay types other than lightning, severe weather and storms are never reported as on.
        return when (overlayType) {
            OverlayType.Lightning -> isLightningSelected.value
            OverlayType.SevereWeather -> isSevereWeatherAlertsLayerTurnedOn()
            OverlayType.Storm -> isStormsSelected.value
            else -> false
        }
    }

    fun turnLayerOnByCondition(overlayType: OverlayType, shouldTurnOn: Boolean) {
        // Storms go through setStormsSelected with its default automatic trigger, and severe
        // weather tracks a toggle event. Lightning sends nothing, and other overlay types are
        // ignored.
        when (overlayType) {
            OverlayType.Lightning -> setLightningSelected(shouldTurnOn)
            OverlayType.SevereWeather -> setSevereWeatherAlertsSelected(shouldTurnOn)
            OverlayType.Storm -> setStormsSelected(shouldTurnOn)
            else -> {}
        }
    }

    fun setLocationPermissionStatus(context: Context) {
        userUseCase.setLocationPermissionStatus(LocationPermissionStatus.getStatus(context))
    }

    fun updateLegendItems(selectedLayers: List<OverlayType>?,
                          locationWeatherData: LocationWeatherData?,
                          contextForInflation: Context?): LegendItemsUIModel {
        // The cache key is the first selected tiles layer, although the items are built from every
        // selected layer. Later calls with the same first tiles layer return the stored model
        // whatever the other arguments are. EMPTY is returned when no tiles layer is selected.
        val layer = selectedLayers?.firstOrNull { it.isTilesLayer } ?: return LegendItemsUIModel.EMPTY
        if (legendCurrentUnitSystem != userUseCase.userUnitSystem) overlayTypeLegendMap.clear()
        return overlayTypeLegendMap.getOrPut(layer) {
            LegendItemsUIModel(
                    createLegendItems(selectedLayers, locationWeatherData, contextForInflation, true),
                    createLegendItems(selectedLayers, locationWeatherData, contextForInflation, false))
        }
    }
    //endregion

    //region locations in viewport

    private suspend fun findLocationsInViewPort(viewPortBounds: ViewPortBounds?,
                                                savedLocations: List<Location>,
                                                currentLocationStatefulData: StatefulData<LocationWeatherData>): Set<Coordinate> = withContext(defaultDispatcher) {
        // With no bounds yet, the result is empty and the reported set is left unchanged.
        val notNullMapBounds = viewPortBounds ?: return@withContext setOf()
        val locationCoordinates = HashSet<Coordinate>()

        // The selected location counts even while its weather is still loading, as long as
        // getLocationFrom can extract it.
        val currentLocationCoordinate = getLocationFrom(currentLocationStatefulData)?.coordinate
        if (currentLocationCoordinate != null &&
                isContainedInBounds(currentLocationCoordinate, notNullMapBounds.southwest, notNullMapBounds.northeast)) {
            locationCoordinates.add(currentLocationCoordinate)
        }

        savedLocations.forEach {
            if (isContainedInBounds(it.coordinate, notNullMapBounds.southwest, notNullMapBounds.northeast)) {
                locationCoordinates.add(it.coordinate)
            }
        }

        // Worked example: reported holds {A, B} and {B, C} is now visible. The new set is {C}, so
        // the count is 1, and reported becomes {B, C}. A coordinate that leaves and comes back is
        // counted again.
        val newLocations = locationCoordinates.minus(reportedLocationsInCurrentViewPort)

        reportedLocationsInCurrentViewPort.clear()
        reportedLocationsInCurrentViewPort.addAll(locationCoordinates)

        if (newLocations.isNotEmpty()) Tracked.Map.Events.MapLoadedForLocations().count(newLocations.count()).track()

        return@withContext locationCoordinates
    }

    //endregion

    //region severe weather alerts in viewport

    private suspend fun findSevereWeatherAlertsInViewPort(viewPortBounds: ViewPortBounds?,
                                                          severeWeatherAlertsStatefulData: StatefulData<List<SevereWeatherAlert>>,
                                                          isSevereWeatherAlertsOn: Boolean): Set<Coordinate> = withContext(defaultDispatcher) outerWithContext@{
        // These early returns leave the reported set untouched. When the layer is turned back on,
        // coordinates reported before are not counted again.
        val notNullViewPortBounds = viewPortBounds ?: return@outerWithContext setOf()
        if (!isSevereWeatherAlertsOn) return@outerWithContext setOf()
        if (severeWeatherAlertsStatefulData !is StatefulData.Success) return@outerWithContext setOf()
        val notNullSevereWeatherAlerts = severeWeatherAlertsStatefulData.data

        val result = HashSet<Coordinate>()

        // Latitude is narrowed first on the sorted list. Longitude, including the meridian wrap,
        // is then checked per point by isContainedInBounds.
        val potentialSevereWeatherAlertsInViewPort = getPotentialSevereWeatherAlertsInViewPort(
                notNullSevereWeatherAlerts, notNullViewPortBounds.southwest.latitude, notNullViewPortBounds.northeast.latitude)

        potentialSevereWeatherAlertsInViewPort.forEach {
            if (isContainedInBounds(it, notNullViewPortBounds.southwest, notNullViewPortBounds.northeast)) {
                result.add(it)
            }
        }

        val newSevereWeatherAlertsInViewPort = result.minus(reportedSevereWeatherAlertsInCurrentViewPort)

        reportedSevereWeatherAlertsInCurrentViewPort.clear()
        reportedSevereWeatherAlertsInCurrentViewPort.addAll(result)

        if (newSevereWeatherAlertsInViewPort.isNotEmpty())
            Tracked.Map.Events.MapLoadedForSevereWeatherAlerts().count(newSevereWeatherAlertsInViewPort.count()).track()

        return@outerWithContext result
    }

    // Expects the alerts' middle points sorted by ascending latitude.
    // Returns the points whose latitude lies within the view port's latitude bounds.
    internal suspend fun getPotentialSevereWeatherAlertsInViewPort(severeWeatherAlerts: List<SevereWeatherAlert>,
                                                                   southwestLat: Double,
                                                                   northeastLat: Double): List<Coordinate> {
        // Alerts without a middle point are dropped, so indices refer to points only.
        val severeWeatherAlertsPoints = severeWeatherAlerts.mapNotNull { it.middlePoint }

        val southLatIndex = getSouthLatIndex(southwestLat, severeWeatherAlertsPoints)

        val result = arrayListOf<Coordinate>()

        // Worked example: sorted latitudes are [10, 20, 30, 40], southwest latitude is 15 and
        // northeast latitude is 35. The scan starts at index 1, keeps 20 and 30, and stops at 40,
        // because no later point can be lower.
        for (index in southLatIndex until severeWeatherAlertsPoints.size) {
            val coordinate = severeWeatherAlertsPoints[index]
            if (coordinate.latitude > northeastLat) {
                break
            }

            result.add(coordinate)
        }

        return result
    }

    private suspend fun getSouthLatIndex(southwestLat: Double, severeWeatherAlertsPoints: List<Coordinate>): Int = withContext(defaultDispatcher) {
        val index = severeWeatherAlertsPoints.indexOfFirst { it.latitude >= southwestLat }
        // When no point reaches the south bound, indexOfFirst gives -1. Mapping that to the list
        // size makes the caller's loop run zero times.
        if (index == -1) severeWeatherAlertsPoints.size else index
    }

    //endregion

    //region severe weather alerts group for map

    private suspend fun getSevereWeatherAlertSortedGroups(severeWeatherAlerts: List<SevereWeatherAlert>): Map<Coordinate, List<SevereWeatherAlert>> = withContext(defaultDispatcher) {
        // Alerts that share a middle point form one group. Groups are ordered north to south and
        // then west to east.
        severeWeatherAlerts
                .filter { it.middlePoint != null }
                .groupBy { it.middlePoint!! }
                .toSortedMap(compareByDescending<Coordinate> { it.latitude }.thenBy { it.longitude })
    }

    /**
     * The two lists stay the same length and in the same order. Each group gets one polygon from
     * its first alert, plus one asset that wraps the whole group with that polygon.
     */
    suspend fun getSevereWeatherAlertsAssetsAndPolygons(severeWeatherAlerts: List<SevereWeatherAlert>,
                                                        context: Context): SevereWeatherAlertsAssetsAndPolygons {
        val polygons = ArrayList<PolygonMapAsset>()
        val assets = ArrayList<IMapAsset>()
        getSevereWeatherAlertSortedGroups(severeWeatherAlerts).forEach { (_, severeWeatherAlertGroup) ->
            // Groups whose polygon can't be created are skipped
            val asset = severeWeatherAlertGroup.firstOrNull()?.createPolygonMapAsset(context) ?: return@forEach

            polygons.add(asset)
            assets.add(SevereWeatherAlertMapAsset(severeWeatherAlertGroup, asset))
        }

        return SevereWeatherAlertsAssetsAndPolygons(assets, polygons)
    }

    fun idleViewPortChanged(southwestLat: Double,
                            southwestLon: Double,
                            northeastLat: Double,
                            northeastLon: Double) {
        // Each call replaces the bounds, which re-runs both view-port searches when their
        // collectors are active.
        idleViewPortBounds.value = ViewPortBounds(
                Coordinate(southwestLat, southwestLon),
                Coordinate(northeastLat, northeastLon))
    }

    //endregion

    //region lightnings

    private fun createGlobalLightningMapItemsStatefulLiveData(): LiveData<StatefulData<List<LightningMapItem>>> {
        return isPremiumUser.switchMap { isPremiumUserState ->
            when (isPremiumUserState) {
                is StatefulData.Success ->
                    if (isPremiumUserState.data)
                        lightningsUseCase.globalLightnings.mapSuccess(viewModelScope) {
                            createLightningMapItems(it)
                        }
                    else mutableStatefulLiveDataOf(StatefulData.Error(NotPremiumUserException()))
                is StatefulData.Loading -> mutableStatefulLiveDataOf(StatefulData.Loading())
                else -> {
                    val ex = (isPremiumUserState as? StatefulData.Error)?.throwable
                            ?: UnknownStatefulLiveDataMapException()
                    LoggerFactory.get.error("MapViewModel", "Failed to get premium user status - $ex")
                    mutableStatefulLiveDataOf(StatefulData.Error(NotPremiumUserException()))
                }
            }
        }
    }

    /**
     * Error cause for the lightning layer when the user does not have premium or the status could
     * not be read.
     */
    class NotPremiumUserException : Exception()

    internal fun createLightningButtonState(lightningMapItems: StatefulData<List<LightningMapItem>>?,
                                            isLightningOn: Boolean,
                                            isMapTabSelected: Boolean): AnnouncingToggleButtonState<List<LightningMapItem>>? {
        /**
         * The checks run in order: no data or hidden tab gives null, and an off toggle gives the
         * inactive state whatever the data is. Only when the layer is on does the data state pick
         * active with items, loading or error. The second flag is true only in the Loading branch,
         * which shows the loading string.
         */
        if (lightningMapItems == null || !isMapTabSelected) {
            return null
        }

        if (!isLightningOn) {
            return AnnouncingToggleButtonState(
                false,
                false,
                R.drawable.foreground_map_lightning,
                getLightningFeedbackString(false)
            )
        }

        return if (lightningMapItems is StatefulData.Success) {
            AnnouncingToggleButtonState(
                true,
                false,
                R.drawable.foreground_map_lightning,
                getLightningFeedbackString(true),
                lightningMapItems.data
            )
        } else if (lightningMapItems is StatefulData.Loading) {
            AnnouncingToggleButtonState(
                false,
                true,
                R.drawable.foreground_map_lightning,
                R.string.map_loading
            )
        } else if (lightningMapItems is StatefulData.Error) {
            AnnouncingToggleButtonState(
                false,
                false,
                R.drawable.foreground_map_lightning,
                getLightningFeedbackString(false),
                throwable = lightningMapItems.throwable
            )
        } else null
    }

    //endregion

    //region severe weather alerts

    internal suspend fun sortSevereWeatherAlerts(statefulData: StatefulData<List<SevereWeatherAlert>>): StatefulData<List<SevereWeatherAlert>> = withContext(defaultDispatcher)
    {
        // Only Success is sorted. Loading and Error pass through unchanged. sortedBy places alerts
        // without a middle point first.
        return@withContext if (statefulData is StatefulData.Success)
            StatefulData.Success(statefulData.data.sortedBy { it.middlePoint?.latitude })
        else statefulData
    }

    /**
     * Paired result of getSevereWeatherAlertsAssetsAndPolygons, whose two lists share the same
     * order.
     */
    class SevereWeatherAlertsAssetsAndPolygons(val assets: List<IMapAsset>,
                                               val polygons: List<PolygonMapAsset>)

    private fun createSevereWeatherAlertsButtonState(severeWeatherAlertsState: StatefulData<List<SevereWeatherAlert>>?,
                                                     isSevereWeatherAlertsOn: Boolean,
                                                     isMapTabSelected: Boolean): AnnouncingToggleButtonState<List<SevereWeatherAlert>>? {
        /**
         * Same decision order as createLightningButtonState: null, then off, then the Success,
         * Loading or Error states of the alert data.
         */
        return if (severeWeatherAlertsState == null || !isMapTabSelected) null
        else if (!isSevereWeatherAlertsOn) {
            AnnouncingToggleButtonState(false,
                false,
                R.drawable.foreground_map_alerts,
                getSevereWeatherAlertsFeedbackString(false))
        } else if (severeWeatherAlertsState is StatefulData.Success) {
            AnnouncingToggleButtonState(true,
                false,
                R.drawable.foreground_map_alerts,
                getSevereWeatherAlertsFeedbackString(true),
                severeWeatherAlertsState.data)
        } else if (severeWeatherAlertsState is StatefulData.Loading) {
            AnnouncingToggleButtonState(false,
                true,
                R.drawable.foreground_map_alerts,
                R.string.map_loading)
        } else if (severeWeatherAlertsState is StatefulData.Error) {
            AnnouncingToggleButtonState(false,
                false,
                R.drawable.foreground_map_alerts,
                getSevereWeatherAlertsFeedbackString(false),
                throwable = severeWeatherAlertsState.throwable
            )
        } else null
    }

    //endregion

    //region storms

    private fun createStormsButtonState(stormMapAssetsState: StatefulData<List<StormMapAsset>>?,
                                        isStormsOn: Boolean,
                                        isMapTabSelected: Boolean): AnnouncingToggleButtonState<List<StormMapAsset>>? {
        // Same decision order as the other layer buttons, using the storm drawable and storm
        // feedback strings.
        return if (stormMapAssetsState == null || !isMapTabSelected) null
        else if (!isStormsOn) {
            AnnouncingToggleButtonState(false,
                false,
                R.drawable.ic_storm,
                getStormsFeedbackString(false))
        } else if (stormMapAssetsState is StatefulData.Success) {
            AnnouncingToggleButtonState(true,
                false,
                R.drawable.ic_storm,
                getStormsFeedbackString(true),
                stormMapAssetsState.data)
        } else if (stormMapAssetsState is StatefulData.Loading) {
            AnnouncingToggleButtonState(false,
                true,
                R.drawable.ic_storm,
                R.string.map_loading)
        } else if (stormMapAssetsState is StatefulData.Error) {
            AnnouncingToggleButtonState(false,
                false,
                R.drawable.ic_storm,
                getStormsFeedbackString(false),
                throwable = stormMapAssetsState.throwable
            )
        } else null
    }

    private fun reportStormSwitchClicked(isOnState: Boolean, wasTriggeredAutomatically: Boolean) {
        // Sends the new on/off state together with whether the change came from the user or was
        // automatic.
        Tracked.Storms.Events.StormSwitchClicked()
            .state(getToggleAnalyticsValueForState(isOnState))
            .trigger(getToggleAnalyticsValueForTrigger(wasTriggeredAutomatically))
            .track()
    }

    private fun getToggleAnalyticsValueForState(isOnState: Boolean): String {
        // These two helpers map the booleans to the fixed analytics values "On"/"Off" and
        // "Auto"/"Manual".
        return when (isOnState) {
            true -> "On"
            false -> "Off"
        }
    }

    private fun getToggleAnalyticsValueForTrigger(wasTriggeredAutomatically: Boolean): String {
        return when (wasTriggeredAutomatically) {
            true -> "Auto"
            false -> "Manual"
        }
    }

    //endregion

    //region current location

    private fun createCurrentLocationButtonState(deviceLocationStatefulData: StatefulData<Location>?,
                                                 selectedLocationWeatherData: StatefulData<LocationWeatherData>,
                                                 isMapTabSelected: Boolean): AnnouncingToggleButtonState<Location> {
        // The checks run in a fixed order, and several of them clear the pending-request flag as a
        // side effect. Hiding the map tab cancels any pending request.
        if (!isMapTabSelected) {
            wasDeviceLocationRequestInitiated = false
            return AnnouncingToggleButtonState(false,
                false,
                R.drawable.selector_device_location_arrow,
                R.string.all_currentlocation)
        }

        // Loading keeps the flag, so the result that follows still counts as the answer to the
        // request.
        if (deviceLocationStatefulData is StatefulData.Loading) {
            return AnnouncingToggleButtonState(false,
                true,
                R.drawable.selector_device_location_arrow,
                R.string.map_locating)
        }

        // A device error is shown only while a request is pending, and only once, because the flag
        // is cleared here.
        if (deviceLocationStatefulData is StatefulData.Error && wasDeviceLocationRequestInitiated) {
            wasDeviceLocationRequestInitiated = false
            return AnnouncingToggleButtonState(false, false, R.drawable.selector_device_location_arrow, R.string.all_currentlocation,
                throwable = deviceLocationStatefulData.throwable)
        }

        // A weather error for the selected location also ends a pending request with an error
        // state.
        if (selectedLocationWeatherData is StatefulData.Error && wasDeviceLocationRequestInitiated) {
            wasDeviceLocationRequestInitiated = false
            return AnnouncingToggleButtonState(false, false, R.drawable.selector_device_location_arrow, R.string.all_currentlocation,
                throwable = selectedLocationWeatherData.throwable)
        }

        val selectedLocation = getLocationFrom(selectedLocationWeatherData)
        if (selectedLocation == null) {
            wasDeviceLocationRequestInitiated = false
            return AnnouncingToggleButtonState(false, false, R.drawable.selector_device_location_arrow, R.string.all_currentlocation)
        }

        // The flag is kept here, so later emissions stay active while the device location remains
        // selected.
        if (selectedLocation.locationType.isDeviceLocation && wasDeviceLocationRequestInitiated) {
            return AnnouncingToggleButtonState(true, false, R.drawable.selector_device_location_arrow, R.string.all_currentlocation, selectedLocation)
        }

        // The null start value, Loading-free errors without a pending request, and any other
        // non-Success device state end here.
        if (deviceLocationStatefulData !is StatefulData.Success) {
            wasDeviceLocationRequestInitiated = false
            return AnnouncingToggleButtonState(false, false, R.drawable.selector_device_location_arrow, R.string.all_currentlocation, selectedLocation)
        }

        // Active only when a request is pending. The button then carries the device location, not
        // the selected one.
        return if (wasDeviceLocationRequestInitiated) {
            AnnouncingToggleButtonState(true, false, R.drawable.selector_device_location_arrow, R.string.all_currentlocation, deviceLocationStatefulData.data)
        } else AnnouncingToggleButtonState(false, false, R.drawable.selector_device_location_arrow, R.string.all_currentlocation)
    }

    //endregion

    //region map location

    private fun combineSelectedAndSavedLocations(): Flow<SelectedAndSavedLocations?> {
        // Returns null while the tab is hidden or no location can be extracted. Worked example:
        // saved [A, B] with selected C gives descriptors [A, B, C] and the flag false; selected at
        // B's coordinate gives [A, B] and the flag true. catch ends the flow quietly on an error.
        return combine(selectedLocationWeatherData.asFlow(), savedLocationsFlow, isMapTabSelectedMutable) { selectedLocationWeatherData: StatefulData<LocationWeatherData>,
                                                                                                            savedLocations: List<Location>,
                                                                                                            isMapTabSelected: Boolean ->
            if (!isMapTabSelected) return@combine null

            val currentLocation = getLocationFrom(selectedLocationWeatherData) ?: return@combine null

            val locations = savedLocations.toMutableList()

            val isCurrentLocationSelectedAsSavedLocation = locations.any { it.coordinate == currentLocation.coordinate }
            if (!isCurrentLocationSelectedAsSavedLocation) {
                locations.add(currentLocation)
            }

            val savedLocationDescriptors = locations.map { it.toLocationDescriptor() }

            return@combine SelectedAndSavedLocations(
                currentLocation,
                savedLocationDescriptors,
                isCurrentLocationSelectedAsSavedLocation,
                isLongPressSelectionOnMap
            )
        }.catch { }
    }

    /**
     * Builds a fresh MapLocationView for every call and renders it to a bitmap. The result is null
     * when there is no UI model.
     */
    private fun getMapLocationBitmapFor(locationStateAndUIModel: LocationStateAndUIModel,
                                        context: Context,
                                        isSelected: Boolean): Bitmap? {
        val uiModel = locationStateAndUIModel.uiModel ?: return null

        val mapLocationView = MapLocationView(context)
        mapLocationView.text = uiModel.text
        mapLocationView.imageResource = uiModel.imageResource
        mapLocationView.isLocationSelected = isSelected

        return googleMapAssetViewBitmapGenerator.getFor(mapLocationView)
    }

    internal fun getLocationFrom(locationWeatherStatefulData: StatefulData<LocationWeatherData>?): Location? {
        // A Loading state may still carry the location it is loading for, and tryGetLocation
        // extracts it.
        return when (locationWeatherStatefulData) {
            is StatefulData.Success -> locationWeatherStatefulData.data.location
            is StatefulData.Loading -> locationWeatherStatefulData.tryGetLocation()
            else -> null
        }
    }

    private fun getLoadingMapLocationUIModel(): MapLocationUIModel {
        // Placeholder text with no weather image, shown while data loads.
        return MapLocationUIModel("--", null)
    }

    private fun getLoadedMapLocationUIModel(locationWeatherData: LocationWeatherData,
                                            context: Context): MapLocationUIModel? {
        // A missing realtime temperature yields no UI model, so no marker bitmap can be drawn for
        // the location.
        val temperature = locationWeatherData.weatherData.realtime.temperature ?: return null
        val text = HYPMeasurementFormatter.format(temperature, HYPMeasurementFormatter.ShowUnitType.ALTERNATE, context = context)

        return MapLocationUIModel(
            text,
            locationWeatherData.weatherData.realtime.weatherCodeImage
        )
    }

    //endregion

    //region legend

    private fun createLegendItems(selectedLayers: List<OverlayType>?,
                                  locationWeatherData: LocationWeatherData?,
                                  contextForInflation: Context?,
                                  isExpanded: Boolean): List<LegendItem> {
        // Returns an empty list without a context. Every selected layer is mapped with the same
        // first nowcast entry and the current unit system, and items of the Dbz legend type are
        // dropped.
        return contextForInflation?.let { context ->
            val legendItems = arrayListOf<LegendItem>()

            selectedLayers?.forEach { type ->
                val firstNowCast = locationWeatherData?.weatherData?.nowcast?.firstOrNull()

                legendItems.addAll(
                    legendItemMapper.map(
                        context,
                        type,
                        firstNowCast,
                        userUseCase.userUnitSystem,
                        R.font.font_bold,
                        null,
                        R.color.colorTextSecondary,
                        LocaleUtils.isCurrentLocaleRtl(),
                        isExpanded
                    ).filter { it.legendType != LegendType.Dbz }
                )
            }

            legendItems
        } ?: emptyList()
    }

    //endregion

    //region lightning

    internal fun createLightningMapItems(ccLightningsResponse: CCLightningsResponse): List<LightningMapItem> {
        // Builds one map item per lightning, keeping the response order. Each item takes its id,
        // time and coordinates from the strike and uses the same drawable for every strike.
        return ccLightningsResponse
                .lightnings
                .map {
                    LightningMapItem(
                        getIdForLightning(it),
                        it.time,
                        "",
                        it.coordinates.latitude,
                        it.coordinates.longitude,
                        true,
                        R.drawable.ic_lightning_strike_older
                    )
                }
    }

    /**
     * The id joins the coordinate's display name and the time with an underscore; for example,
     * name X and time 5 give "X_5".
     */
    private fun getIdForLightning(lightning: Lightning) = lightning.coordinates.displayName + "_" + lightning.time

    //endregion

    //region analytics

    private fun getCurrentLocationAndAnalyticsNameToReport(operation: (Location?, String?) -> Unit) {
        // Reacts to the single value observeOnce delivers. Success reports the location with its
        // analytics name, Error reports nulls, and Loading reports nothing.
        selectedLocationWeatherData.observeOnce(Observer {
            when (it) {
                is StatefulData.Success -> {
                    val location = it.data.location
                    val analyticsLocationName =
                        location.getLocationTypeAnalyticsName(isLocationTypeAsTransient(location))
                    operation(location, analyticsLocationName)
                }
                is StatefulData.Error -> operation(null, null)
                else -> Unit
            }
        })
    }

    private fun isLocationTypeAsTransient(location: Location): Boolean {
        // Home, Work and determined device locations are never transient. Other locations are
        // transient unless they are saved with a type other than a predetermined device location.
        if (location.locationType == LocationType.Home ||
            location.locationType == LocationType.Work ||
            location.locationType == LocationType.DeterminedDeviceLocation
        ) {
            return false
        }

        val savedLocation = savedLocationsUseCase.getSavedLocationForCoordinate(location.coordinate)
        return savedLocation == null || savedLocation.locationType == LocationType.PredeterminedDeviceLocation
    }

    private fun reportMapLocationSelected(selectedLocation: HYPLocation) {
        val coordinate = selectedLocation.coordinate
        Tracked.Map.Events.LocationSelected()
                .targetLocationLat(coordinate.latitude)
                .targetLocationLon(coordinate.longitude)
                .track()
    }

    //endregion

    //region ads

    private fun initAdServiceIfNeeded(activity: Activity) {
        // The elvis keeps an existing service, so later activities are ignored. The ad unit id
        // comes from remote config.
        nativeAdService = nativeAdService ?: adServiceProvider.getNativeAdService(activity, RemoteConfigManager.config.mapAdUnitId)
    }

    //endregion

    //region timeline

    private fun resolveGraphDataSet(nowDate: Date?,
                                    arePremiumFeaturesEnabled: StatefulData<Boolean>?,
                                    tabIsActive: Boolean?) {
        // Nothing is published while the tab flag is false or still null. A missing date, or
        // premium state that is null or Loading, publishes Loading.
        if (tabIsActive != true) return
        if (nowDate == null || arePremiumFeaturesEnabled.isNullOrLoading) {
            mapTimeLineData.putLoading()
            return
        }

        // Error is treated like a non-premium user.
        val arePremiumFeaturesEnabledBoolean =
            arePremiumFeaturesEnabled is StatefulData.Success && arePremiumFeaturesEnabled.data

        val maxPastPoints = getMaxPastPoints(arePremiumFeaturesEnabledBoolean)
        val maxFuturePoints = getMaxFuturePoints(arePremiumFeaturesEnabledBoolean)

        // Worked example: past 120 and future 360 give start -120 and end 360. If both config
        // values are 0, start is 0 and the end becomes 1, so the range is never empty.
        val startMinute = min(maxPastPoints, maxFuturePoints)
        val endMinute = max(maxPastPoints, maxFuturePoints).run {
            if (startMinute == this) this + 1 else this
        }

        val mapTimeLineData = MapTimeLineData(nowDate, startMinute, endMinute)

        this.mapTimeLineData.putData(mapTimeLineData)
    }

    /**
     * Past minutes are negated so they sit before now on the timeline. toInt truncates any
     * fractional config value.
     */
    private fun getMaxPastPoints(arePremiumFeaturesEnabled: Boolean): Int =
            -(if (arePremiumFeaturesEnabled) RemoteConfigManager.config.mapPastMinutesPremium
            else RemoteConfigManager.config.mapPastMinutesDefault).toInt()

    private fun getMaxFuturePoints(arePremiumFeaturesEnabled: Boolean): Int =
            (if (arePremiumFeaturesEnabled) RemoteConfigManager.config.mapFutureMinutesPremium
            else RemoteConfigManager.config.mapFutureMinutesDefault).toInt()

    private fun updateCurrentDate() {
        nowDate.putValue(SystemDate.now())
    }

    //endregion


    //region viewport change

    private fun isCoordinateEqualsSelected(coordinate: Coordinate): Boolean {
        // Uses the current LiveData value, so a Loading state that carries a location counts. With
        // no location, nothing matches and the selection always proceeds.
        val selectedLocation = getLocationFrom(selectedLocationWeatherData.value) ?: return false
        return selectedLocation.coordinate == coordinate
    }

    //endregion

    //region longitude

    // When the view port crosses the 180th meridian, the southwest longitude is greater than the northeast one.
    private fun isLongitudeInBounds(longitude: Double,
                                    southwestLon: Double,
                                    northeastLon: Double): Boolean {
        // Worked example: southwest 170 and northeast -170 wrap the meridian. Longitude 175 or
        // -175 is inside, and 0 is outside.
        return if (southwestLon <= northeastLon)
            (southwestLon..northeastLon).contains(longitude)
        else southwestLon <= longitude || longitude <= northeastLon
    }

    //endregion

    //region TBG

    private fun getLightningFeedbackString(isSelected: Boolean): Int =
            when (isSelected) {
                // This helper and the two below it map the on/off state to the button's feedback
                // string resource.
                true -> R.string.map_toggle_lightning_on
                false -> R.string.map_toggle_lightning_off
            }

    private fun getSevereWeatherAlertsFeedbackString(isSelected: Boolean): Int =
            when (isSelected) {
                true -> R.string.map_toggle_swa_on
                false -> R.string.map_toggle_swa_off
            }

    private fun getStormsFeedbackString(isSelected: Boolean): Int =
        when (isSelected) {
            true -> R.string.map_toggle_storms_on
            false -> R.string.map_toggle_storms_off
        }

    //endregion

}
