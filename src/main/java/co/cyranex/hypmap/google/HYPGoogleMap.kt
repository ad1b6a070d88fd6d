/*
 * Adapts one GoogleMap to the IHYPMap contract: it moves the camera, keeps asset views with their
 * selection and focus state, shows time-based static tile layers, and draws lightning items,
 * clusters and a perimeter overlay. setStaticLayers diffs layers into staticLayersDictionary, and
 * that dictionary decides whether lightning data is fetched and auto-refreshed. Tile loads and
 * lightning fetches share one loading counter that reports to the external layer listener. Marker
 * clicks are matched first to focusable assets and then to selectable ones; a selection publishes
 * selectedLocationFlow, which the lightning radius overlay reads. Map callbacks must be registered
 * again after the lightning group manager is created and after updateWithMap swaps the map.
 */
package co.cyranex.hypmap.google

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeters
import co.cyranex.core.tasks.RepeatedTask
import co.cyranex.hypmap.IHYPMap
import co.cyranex.hypmap.IHYPMap.IAddAssetViewsListener
import co.cyranex.hypmap.IHYPMap.IFocusableMapAssetListener
import co.cyranex.hypmap.IHYPMap.IInfoWindowListener
import co.cyranex.hypmap.IHYPMap.IMapMovementListener
import co.cyranex.hypmap.IHYPMap.IMapViewportListener
import co.cyranex.hypmap.IHYPMap.IOnViewPortIdleListener
import co.cyranex.hypmap.IHYPMap.ISetSelectedAssetListener
import co.cyranex.hypmap.SelectedLocationData
import co.cyranex.hypmap.ViewportBehavior
import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.IRemovableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import co.cyranex.hypmap.assets.interfaces.equalsTo
import co.cyranex.hypmap.layers.ILayerLoadListener
import co.cyranex.hypmap.layers.LayerViewModel
import co.cyranex.hypmap.layers.MapTile
import co.cyranex.hypmap.layers.MapTileUtils
import co.cyranex.hypmap.lightning.LightningClustersManager
import co.cyranex.hypmap.lightning.domain.ILightningDataListener
import co.cyranex.hypmap.lightning.domain.LightningClusterViewModel
import co.cyranex.hypmap.lightning.domain.LightningData
import co.cyranex.hypmap.lightning.domain.LightningDataProvider
import co.cyranex.hypmap.lightning.domain.LightningMapItem
import co.cyranex.hypmap.lightning.ui.LightningDataToLightningViewModelMapper
import co.cyranex.hypmap.lightning.ui.LightningGroupManager
import co.cyranex.hypmap.lightning.ui.LightningPerimeterUIModel
import co.cyranex.hypmap.utils.GeocoderManagerProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker

import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The class registers itself as the map's long-click, camera and marker listener. It also observes
 * containerLifecycle so that lightning auto-refresh follows ON_START and ON_STOP. map is a var
 * because updateWithMap replaces it.
 */
internal class HYPGoogleMap(
    private val context: Context,
    private var map: GoogleMap,
    private val mapCoroutineScope: CoroutineScope,
    containerLifecycle: Lifecycle,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default,
    internal val mainDispatcher: CoroutineContext = Dispatchers.Main.immediate,
) : IHYPMap,
    GoogleMap.OnMapLongClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    LifecycleObserver,
    GoogleMap.OnCameraIdleListener {

    /**
     * Setting date forwards it to staticLayersDate, whose setter refreshes the overlays only when
     * the value differs from the stored one.
     */
    override var date: Date = SystemDate.now()
        set(value) {
            field = value
            staticLayersDate = value
        }

    /**
     * The setter passes the new date straight to refreshStaticLayersForDate before it writes
     * _staticLayersDate, so the refresh works on the new value. Assigning the same date again does
     * not add or hide any overlays.
     */
    private var staticLayersDate: Date
        get() = _staticLayersDate
        set(date) {
            if (_staticLayersDate != date) {
                refreshStaticLayersForDate(date)
            }
            _staticLayersDate = date
        }

    /**
     * Starts as null. A long click on the map or a successful updateSelectedAsset sets it, and
     * centerMap and setLightningRadius read it.
     */
    override val selectedLocationFlow: StateFlow<SelectedLocationData?>
        get() = mutableSelectedLocationFlow

    override var rotateGesturesEnabled: Boolean
        get() = map.uiSettings.isRotateGesturesEnabled
        set(value) {
            map.uiSettings.isRotateGesturesEnabled = value
        }

    override val zoomLevel: Float
        get() = map.cameraPosition.zoom

    override var minZoomLevel: Float
        get() = map.minZoomLevel
        set(value) {
            map.setMinZoomPreference(value)
        }

    override var maxZoomLevel: Float
        get() = map.maxZoomLevel
        set(value) {
            map.setMaxZoomPreference(value)
        }

    /**
     * The far-left and near-right corners of the visible region give the tile range. The zoom is
     * truncated, so a camera zoom of 12.8 asks for tiles at level 12.
     */
    override val visibleTiles: List<MapTile>
        get() {
            val visibleRegion = map.projection.visibleRegion
            return MapTileUtils.getVisibleTiles(
                visibleRegion.farLeft.longitude,
                visibleRegion.farLeft.latitude,
                visibleRegion.nearRight.longitude,
                visibleRegion.nearRight.latitude,
                zoomLevel.toInt()
            )
        }

    /**
     * Null when nothing is selected; removeSelectableAssetViews clears it when the selected
     * asset's view is removed.
     */
    override val selectedAssetLocation: HYPLocation?
        get() = currentSelectedAsset?.location

    /**
     * Built on first use by setLightningItems, clearAllLightningItems or incoming lightning data.
     * It joins cameraIdleListeners, so onCameraIdle forwards to it.
     */
    private val lightningGroupManager: LightningGroupManager by lazy {
        LightningGroupManager(
            context,
            map,
            mapCoroutineScope
        ).also {
            cameraIdleListeners.add(it)
            // The clusters' marker manager makes itself the map's marker and info window listener
            // on the main thread's next turn; this map's own listeners are set back after it.
            Handler(Looper.getMainLooper()).post {
                setListeners()
                infoWindowListener?.let(::setInfoWindowListener)
            }
        }
    }

    /**
     * Built the first time clusters are refreshed, and added to cameraIdleListeners for idle
     * forwarding.
     */
    private val lightningClustersManager: LightningClustersManager by lazy {
        LightningClustersManager(
            context,
            map,
            mapCoroutineScope
        ).also {
            cameraIdleListeners.add(it)
        }
    }

    /**
     * The first access also stores the manager as cameraIdleDynamicViewsListener. Until
     * setDynamicAssets or updateWithMap touches it, onCameraIdle has no dynamic-view callback to
     * run.
     */
    private val dynamicViewsManager: DynamicViewsManager by lazy {
        DynamicViewsManager(
            map,
            mapCoroutineScope
        ).also {
            cameraIdleDynamicViewsListener = it
        }
    }

    /**
     * The code here only appends to these listener lists. Each callback goes to every registered
     * listener in the order it was added.
     */
    private val cameraIdleListeners: MutableList<GoogleMap.OnCameraIdleListener> by lazy {
        mutableListOf()
    }
    private val viewPortIdleListeners: MutableList<IOnViewPortIdleListener> by lazy {
        mutableListOf()
    }
    private val mapMovementListeners: MutableList<IMapMovementListener> by lazy {
        mutableListOf()
    }
    private val focusableMapAssetListeners: MutableList<IFocusableMapAssetListener> by lazy {
        mutableListOf()
    }

    /**
     * Restarts the 60 s lightning refresh, but only while a lightning layer is among the static
     * layers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        startLightningDataAutoRefresh()
    }

    /**
     * Stops the refresh whatever layers are shown, so no fetch is scheduled while the container is
     * stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        stopLightningDataAutoRefresh()
    }

    /**
     * Keys are the current static layers. The value is null for layers whose overlay type is not a
     * tiles layer, so a lightning key only serves as the flag that isLightningLayerSelected
     * checks.
     */
    private val staticLayersDictionary =
        mutableMapOf<LayerViewModel, TileOverlayOverTime?>()
    /**
     * While started, runs setLightnings(true) every 60000 ms, asking LightningDataProvider for a
     * forced fetch.
     */
    private val lightningDataRepeatedTask =
        RepeatedTask(60000L) { setLightnings(true) }

    /**
     * Every callback of this listener lowers the loading counter once, which balances the raise
     * made in setLightnings.
     */
    private val lightningDataListener = createLightningDataListener()

    /**
     * Passed to each TileOverlayOverTime, so tile load changes raise and lower the same counter as
     * lightning fetches.
     */
    private val internalLayerLoadListener = createInternalLayerLoadListener()
    private var externalLayerLoadListener: ILayerLoadListener? = null
    private var mapViewportListener: IMapViewportListener? = null
    /**
     * Read only by onMapLongClick; both setAllGesturesEnabled and setIsLongClickEnabled write it.
     */
    private var longClickEnabled = true
    private val selectableMapAssetToViewMap = SelectableMapAssetToViewMap()
    private val mutableSelectedLocationFlow = MutableStateFlow<SelectedLocationData?>(null)
    /**
     * Filled by addAssetViews and by composite views' children; onMarkerClick searches it before
     * the selectable map.
     */
    private val focusableMapAssetToViewMap = mutableMapOf<IFocusableMapAsset, IGoogleMapAssetView>()
    private var currentSelectedAsset: ISelectableMapAsset? = null
    private var currentSelectedAssetView: IGoogleMapAssetView? = null
    private var currentFocusableMapAssetView: IGoogleMapAssetView? = null
    /**
     * Zoom seen at the previous onCameraMove. It is null until the first move, so the first move
     * never reports a zoom change.
     */
    private var lastZoomLevel: Float? = null
    private var _staticLayersDate: Date = SystemDate.now()
    /**
     * Number of loads in progress across tile overlays and lightning fetches.
     * updateOverlayLoadingListener never lets it go below zero.
     */
    private var loadingOverlaysCount: Int = 0
    /**
     * Written on defaultDispatcher by setLightningPerimeters and read on the main dispatcher by
     * setLightningRadius.
     */
    private var lightningPerimeterUIModel: LightningPerimeterUIModel? = null
    private var lightningRadiusOverlay: GroundOverlay? = null
    private var cameraIdleDynamicViewsListener: GoogleMap.OnCameraIdleListener? = null
    /**
     * Kept so the adapter can be installed again after the lightning group manager replaces the
     * map's info window handling.
     */
    private var infoWindowListener: IInfoWindowListener? = null

    private val geocoderManager = GeocoderManagerProvider.get(context)

    /**
     * Property initializers and init blocks run in declaration order, so every field above exists
     * before the listeners are set. addObserver can deliver ON_START at once if the lifecycle is
     * already started.
     */
    init {
        setListeners()
        containerLifecycle.addObserver(this)
    }

    /**
     * Long click is not one of the uiSettings gestures, so its flag is changed alongside them.
     */
    override fun setAllGesturesEnabled(enabled: Boolean) {
        map.uiSettings.setAllGesturesEnabled(enabled)
        longClickEnabled = enabled
    }

    override fun setIsLongClickEnabled(enabled: Boolean) {
        longClickEnabled = enabled
    }

    /**
     * Only views in selectableMapAssetToViewMap are affected; focusable-only views keep their
     * visibility.
     */
    override fun shouldShowAssetTypes(shouldShow: Boolean, mapAssetTypes: List<MapAssetType>) {
        selectableMapAssetToViewMap.forEach { (asset, view) ->
            if (mapAssetTypes.contains(asset.type)) {
                view.setVisibility(shouldShow)
            }
        }
    }

    override fun zoomTo(zoomLevel: Float, withAnimation: Boolean) {
        if (withAnimation) {
            map.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        } else {
            map.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        }
    }

    /**
     * A null zoomLevel keeps the current camera zoom and only changes the target.
     */
    override fun moveTo(coordinate: Coordinate, zoomLevel: Float?, withAnimation: Boolean) {
        val actualZoomLevel = zoomLevel ?: this.zoomLevel
        val cameraUpdate =
            CameraUpdateFactory.newLatLngZoom(coordinate.toLatLng(), actualZoomLevel)

        if (withAnimation) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * The bounds come from getViewPortBounds(15000) around the coordinate. Passing width and
     * height lets Google Maps build the update before the map view is laid out.
     */
    override fun setViewPortBounds(
        coordinate: Coordinate, width: Int, height: Int, withAnimation: Boolean,
    ) {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            coordinate.toLatLng().getViewPortBounds(15000),
            width, height,
            DEFAULT_VIEW_PORT_PADDING_PX
        )
        if (withAnimation) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * LatLngBounds takes the southwest corner first, so the arguments are swapped relative to this
     * method's parameters.
     */
    override fun setViewPortBounds(
        northeast: Coordinate,
        southwest: Coordinate,
        paddingPx: Int,
        withAnimation: Boolean,
    ) {
        val cameraUpdate =
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds(southwest.toLatLng(), northeast.toLatLng()),
                paddingPx
            )
        if (withAnimation) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * Without a width and height, Google Maps sizes the bounds from the map view, which must
     * already be laid out.
     */
    override fun setViewPortBounds(
        coordinate: Coordinate, withAnimation: Boolean,
    ) {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            coordinate.toLatLng().getViewPortBounds(15000),
            DEFAULT_VIEW_PORT_PADDING_PX
        )
        if (withAnimation) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * A width and height are known here, so the CenterAndZoom behaviors use the sized bounds
     * overload.
     */
    override fun setSelectedAsset(
        selectableMapAsset: ISelectableMapAsset,
        width: Int,
        height: Int,
        viewportBehavior: ViewportBehavior,
    ) {
        setSelectedAssetOnMap(selectableMapAsset, width, height, viewportBehavior)
    }

    /**
     * No size is given, so the CenterAndZoom behaviors fall back to the unsized bounds overload.
     * The listener receives the view chosen for the asset.
     */
    override fun setSelectedAsset(
        selectableMapAsset: ISelectableMapAsset,
        setSelectedAssetListener: ISetSelectedAssetListener?,
        viewportBehavior: ViewportBehavior,
    ) {
        resolveBehaviorForCoordinate(viewportBehavior, selectableMapAsset.location.coordinate)
        updateSelectedAsset(
            newSelectableMapAsset = selectableMapAsset,
            chosenAssetView = null,
            setSelectedAssetListener = setSelectedAssetListener
        )
    }

    override fun setStyle(@RawRes mapStyleRawDescription: Int) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyleRawDescription))
    }

    /**
     * Layers are diffed by LayerViewModel equality. intersect keeps the instances from layers, so
     * edits apply the incoming transparency, and the dictionary key is replaced with the incoming
     * instance.
     */
    override fun setStaticLayers(layers: Set<LayerViewModel>) {
        // we create temporary set of different layers
        val layersToBeAdded = layers - staticLayersDictionary.keys
        // Example: current keys {A, Lightning} and incoming {A', B} with A equal to A'. B is
        // added, Lightning is removed and A' is edited. No edited layer is lightning, so
        // setLightnings runs, finds no lightning key, clears the lightning assets and stops the
        // refresh.
        val layersToBeRemoved = staticLayersDictionary.keys - layers
        val layersToBeEdited = layers.intersect(staticLayersDictionary.keys)

        // we create a TileOverlay for each layer to be added, and add it to the dictionary
        layersToBeAdded.forEach {
            // Only tile layers get a TileOverlayOverTime, built for the current staticLayersDate;
            // other layer types are kept with a null value.
            staticLayersDictionary[it] =
                if (it.overlayType.isTilesLayer) TileOverlayOverTime(
                    map, staticLayersDate, it, internalLayerLoadListener, context
                ) else null
        }

        // we delete each layer to be removed from the map, and remove it from the dictionary
        layersToBeRemoved.forEach {
            val tileOverlayOverTime = staticLayersDictionary.remove(it)
            if (it.overlayType.isTilesLayer) {
                tileOverlayOverTime?.clearTileOverlay()
            }
        }

        // we apply the required transparency change to each layer to be edited
        layersToBeEdited.forEach {
            // The remove followed by the put swaps in the incoming key instance; the overlay
            // itself is kept.
            val tileOverlayOverTime = staticLayersDictionary.remove(it)
            staticLayersDictionary[it] = tileOverlayOverTime
            tileOverlayOverTime?.setTransparency(it.transparency, date)
        }

        // the lightning layer was already shown, so its state needs no refresh
        for (it in layersToBeEdited) {
            if (it.overlayType == OverlayType.Lightning) {
                return
            }
        }

        // the lightning layer may have been added or removed, so refresh its state
        setLightnings()
    }

    /**
     * Hands the whole list to the dynamic views manager, creating the manager on the first call.
     */
    override fun setDynamicAssets(assets: List<IMapAsset>) {
        dynamicViewsManager.setDynamicMapAssets(assets)
    }

    /**
     * An asset whose addAssetViewToMap returns null is skipped and left out of the listener's map.
     * A composite view also adds all its selectable and focusable children to the lookup maps, but
     * the listener receives only the top-level assets.
     */
    override fun addAssetViews(
        mapAssets: List<IMapAsset>,
        addAssetViewsListener: IAddAssetViewsListener?,
    ) {
        val assetViewsMap = mutableMapOf<IMapAsset, IGoogleMapAssetView>()

        mapAssets.forEach {
            val googleAssetView = it.addAssetViewToMap(map) ?: return@forEach

            assetViewsMap[it] = googleAssetView
            if (it is ISelectableMapAsset) {
                selectableMapAssetToViewMap[it] = googleAssetView
            }
            if (it is IFocusableMapAsset) {
                focusableMapAssetToViewMap[it] = googleAssetView
            }
            if (googleAssetView is ICompositeGoogleMapAssetView) {
                selectableMapAssetToViewMap.putAll(googleAssetView.allSelectableAssets)
                focusableMapAssetToViewMap.putAll(googleAssetView.allFocusableAssets)
            }
        }

        addAssetViewsListener?.onAddedAssetViews(assetViewsMap)
    }

    /**
     * The selection is compared with equalsTo. When the selected asset is removed, both current
     * fields are cleared without calling deselect.
     */
    override fun removeSelectableAssetViews(selectableMapAssets: List<ISelectableMapAsset>) {
        selectableMapAssets.forEach {
            val assetView = selectableMapAssetToViewMap[it]
            assetView?.removeFromMap()
            selectableMapAssetToViewMap.remove(it)

            // if removing currently selected asset, clear the selection
            if (it.equalsTo(currentSelectedAsset)) {
                currentSelectedAssetView = null
                currentSelectedAsset = null
            }
        }
    }

    override fun removeFocusableAssetViews(focusableMapAssets: List<IFocusableMapAsset>) {
        focusableMapAssets.forEach {
            val assetView = focusableMapAssetToViewMap[it]
            assetView?.removeFromMap()
            focusableMapAssetToViewMap.remove(it)

            // The focus is dropped when the removed view is the one currently focused.
            if (assetView == currentFocusableMapAssetView) {
                currentFocusableMapAssetView = null
            }
        }
    }

    /**
     * Replaces the whole item set the lightning group manager shows, creating the manager if
     * needed.
     */
    override fun setLightningItems(lightningMapItems: List<LightningMapItem>) {
        lightningGroupManager.refreshItems(lightningMapItems)
    }

    override fun clearAllLightningItems() {
        lightningGroupManager.refreshItems(emptyList())
    }

    /**
     * For each static layer whose type is in overlayTypes, adds an overlay for every tile
     * timestamp, in ms, that is not already present. Each overlay returned gets transparency 1f.
     * Non-tile layers have a null value and are skipped.
     */
    override fun preloadTilesForPlay(
        overlayTypes: List<OverlayType>,
        mapOverlayTiles: List<MapOverlayTile>,
    ) {
//        we need to add a layer for each tile of a given type, not only for the current date
        staticLayersDictionary
            .filterKeys {
                overlayTypes.any { overlayType -> it.overlayType == overlayType }
            }
            .forEach {
                val overlayKey = it.key
                val tileOverlayOverTime = it.value
                mapOverlayTiles.forEach { mapOverlayTile ->
                    tileOverlayOverTime?.addTileOverlayForTimeIfIfAbsent(
                        Date(mapOverlayTile.timestamp),
                        overlayType = it.key.overlayType,
                        overlayKey.transparency
                    )?.setTransparency(1f)
                }
            }
    }

    /**
     * Builds the perimeter UI model on defaultDispatcher, then redraws the radius overlay on
     * mainDispatcher.
     */
    override fun setLightningPerimeters(lightningPerimeters: LightningPerimeters?) {
        mapCoroutineScope.launchAndForget(defaultDispatcher) {
            lightningPerimeterUIModel = LightningPerimeterUIModel(
                context, lightningPerimeters
            )
            withContext(mainDispatcher) {
                setLightningRadius()
            }
        }
    }

    override fun setIsSatelliteMapType(isSatelliteMapType: Boolean) {
        if (isSatelliteMapType) {
            // The hybrid map type shows satellite imagery with map labels.
            map.mapType = GoogleMap.MAP_TYPE_HYBRID
        } else {
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
    }

    override fun setMapViewportChangedListener(listener: IMapViewportListener?) {
        mapViewportListener = listener
    }

    override fun setLayerLoadListener(layerLoadListener: ILayerLoadListener?) {
        externalLayerLoadListener = layerLoadListener
    }

    /**
     * Does nothing when no location is selected. Otherwise it animates to that location and keeps
     * the current zoom.
     */
    override fun centerMap() {
        val selectedLocation = selectedLocationFlow.value?.location ?: return
        moveTo(selectedLocation.coordinate, null, true)
    }

    /**
     * The adapter builds a custom window only for markers that have a tag; an untagged marker gets
     * null, which leaves Google Maps' default window. Clicks on a window pass the marker's tag,
     * which may be null.
     */
    override fun setInfoWindowListener(infoWindowListener: IInfoWindowListener) {
        this.infoWindowListener = infoWindowListener
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                return marker.tag?.let { infoWindowListener.createInfoWindow(it) }
            }

            override fun getInfoContents(marker: Marker): View? = null
        })

        map.setOnInfoWindowClickListener { marker ->
            infoWindowListener.onInfoWindowClick(marker.tag)
        }
    }

    /**
     * On each camera step, reports the viewport change and drops overlays for times other than
     * staticLayersDate. A zoom change is reported as new then old, so moving from 10 to 11 calls
     * onMapZoomChanged(11, 10).
     */
    override fun onCameraMove() {
        mapViewportListener?.onMapViewportChanged()
        removeOverlaysOverTime()

        lastZoomLevel?.let { if (it != zoomLevel) mapViewportListener?.onMapZoomChanged(zoomLevel, it) }
        lastZoomLevel = zoomLevel

        mapMovementListeners.forEach {
            it.onMapMove()
        }
    }

    /**
     * Internal idle listeners run first, then the dynamic views. The viewport-idle and map-idle
     * listeners are called only when the visible region has non-null bounds.
     */
    override fun onCameraIdle() {
        cameraIdleListeners.forEach {
            it.onCameraIdle()
        }
        cameraIdleDynamicViewsListener?.onCameraIdle()

        map.projection.visibleRegion.latLngBounds?.let { bounds ->
            viewPortIdleListeners.forEach {
                it.onViewPortIdle(
                    bounds.southwest.latitude,
                    bounds.southwest.longitude,
                    bounds.northeast.latitude,
                    bounds.northeast.longitude
                )
            }

            map.cameraPosition.target.toCoordinate().let { coordinate ->
                mapMovementListeners.forEach {
                    it.onMapIdle(coordinate)
                }
            }
        }
    }

    /**
     * Only moves started by a user gesture are reported; animations and programmatic moves are
     * not.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mapViewportListener?.onMapMoved()
        }
    }

    /**
     * The geocoder lookup runs on the thread that delivers this callback before the flow is
     * updated.
     */
    override fun onMapLongClick(latLng: LatLng) {
        if (!longClickEnabled) {
            return
        }
        val coordinate = latLng.toCoordinate()
        mutableSelectedLocationFlow.value = SelectedLocationData.createFromPoint(
            coordinate = coordinate,
            locationName = geocoderManager.getAddressAsString(coordinate)
        )
    }

    /**
     * Returning true consumes the click, so Google Maps does not center on the marker or show its
     * default info window. A focusable marker is matched by marker identity. A selectable marker
     * view also matches when its marker's tag equals the clicked marker's tag.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val matchingFocusableMapAsset = focusableMapAssetToViewMap.filter {
            it.value is MarkerAssetView && (it.value as MarkerAssetView).marker == marker
        }.keys.firstOrNull()

        if (handleFocusableAssetClick(matchingFocusableMapAsset, isFromMarkerClick = true)) return true

        val matchingSelectableAsset = selectableMapAssetToViewMap.filter {
            it.value is MarkerAssetView && ((it.value as MarkerAssetView).marker == marker ||
                    (it.value as MarkerAssetView).marker?.tag == marker.tag)
        }.keys.firstOrNull() ?: return false

        // if clicked asset is already selected, its info window is shown again
        if (selectableMapAssetToViewMap[matchingSelectableAsset] is ISelectableGoogleMapAssetView) {
            // resolveBehaviorForCoordinate animates the camera before the selection check, so the
            // camera also moves when the clicked asset is already selected.
            setSelectedAsset(
                selectableMapAsset = matchingSelectableAsset,
                setSelectedAssetListener = null,
                viewportBehavior = ViewportBehavior.CenterAndZoomAnimated
            )
        } else {
            // Views that are not ISelectableGoogleMapAssetView fall through to Google Maps'
            // default marker handling.
            return false
        }

        return true
    }

    /**
     * A null asset clears the focus and returns false, so onMarkerClick goes on to the selectable
     * lookup. If the asset has no view in the map, the focus becomes null. Listeners are notified
     * only for marker clicks.
     */
    private fun handleFocusableAssetClick(
        focusableMapAsset: IFocusableMapAsset?,
        isFromMarkerClick: Boolean,
    ): Boolean {
        focusableMapAsset ?: run {
            clearCurrentFocusableMapAsset()
            return false
        }

        val newFocusableMapAssetView = focusableMapAssetToViewMap[focusableMapAsset]
        if (currentFocusableMapAssetView != newFocusableMapAssetView) {
            (currentFocusableMapAssetView as? ISelectableGoogleMapAssetView)?.deselect()
            currentFocusableMapAssetView = newFocusableMapAssetView
            (newFocusableMapAssetView as? ISelectableGoogleMapAssetView)?.select()
        }

        if (isFromMarkerClick) {
            onFocusableMapAssetClick(focusableMapAsset)
        }
        return true
    }

    private fun onFocusableMapAssetClick(focusableMapAsset: IFocusableMapAsset) {
        focusableMapAssetListeners.forEach {
            it.onFocusableMapAssetClick(focusableMapAsset)
        }
    }

    override fun addOnViewPortIdleListener(onViewPortIdleListener: IOnViewPortIdleListener) {
        viewPortIdleListeners.add(onViewPortIdleListener)
    }

    override fun addMapMovementListener(mapMovementListener: IMapMovementListener) {
        mapMovementListeners.add(mapMovementListener)
    }

    override fun addOnFocusableMapAssetListener(focusableMapAssetListener: IFocusableMapAssetListener) {
        focusableMapAssetListeners.add(focusableMapAssetListener)
    }

    /**
     * A programmatic focus changes the view's selected state but does not notify the focusable
     * asset listeners.
     */
    override fun focusOnMapAsset(focusableMapAsset: IFocusableMapAsset) {
        handleFocusableAssetClick(focusableMapAsset, isFromMarkerClick = false)
    }

    override fun clearCurrentFocusableMapAsset() {
        (currentFocusableMapAssetView as? ISelectableGoogleMapAssetView)?.deselect()
        currentFocusableMapAssetView = null
    }

    /**
     * Any Throwable from the projection is logged as a warning and turned into null.
     */
    override fun getScreenLocation(coordinate: Coordinate): Point? {
        return try {
            map.projection.toScreenLocation(coordinate.toLatLng())
        } catch (t: Throwable) {
            LoggerFactory.get.warning(TAG, "Error while trying to convert coordinate to location on screen - $t")
            null
        }
    }

    /**
     * Order matters: the old map is cleared before the swap, so setStaticLayersAgain builds fresh
     * overlays on the new map. Listeners are then set on it and selectable views are recreated
     * there. Focusable-only views are not recreated by this method.
     */
    fun updateWithMap(newMap: GoogleMap) {
        map.clear()
        map = newMap
        setStaticLayersAgain()
        dynamicViewsManager.updateWithMap(map)
        setListeners()
        recreateMapAssetsOnMap(newMap)
    }

    /**
     * recreateOnMap changes each view in place, and the same view is written back under its key.
     */
    private fun recreateMapAssetsOnMap(newMap: GoogleMap) {
        selectableMapAssetToViewMap.forEach { entry ->
            entry.value.recreateOnMap(newMap)
            selectableMapAssetToViewMap[entry.key] = entry.value
        }
    }

    /**
     * The keys are copied before the clear because setStaticLayers diffs against the dictionary.
     * After the clear every layer counts as added and gets a new overlay, and lightning state is
     * refreshed.
     */
    private fun setStaticLayersAgain() {
        val set = staticLayersDictionary.keys.toSet()
        staticLayersDictionary.clear()
        setStaticLayers(set)
    }

    private fun createLightningDataListener(): ILightningDataListener {
        return object : ILightningDataListener {
            override fun onLightningDataReceived(lightningData: LightningData) {
                // If the lightning layer was removed while the fetch was running, the data
                // received is dropped and the shown lightning is cleared.
                if (isLightningLayerSelected()) {
                    setLightningAssets(lightningData)
                } else {
                    clearLightningAssets()
                }
                updateOverlayLoadingListener(isLoading = false)
            }

            override fun onLightningDataError(throwable: Throwable) {
                LoggerFactory.get.error(TAG, "An error occurred while getting lightning data - $throwable")
                updateOverlayLoadingListener(isLoading = false)
            }

            override fun onLightningDataCancelled() {
                updateOverlayLoadingListener(isLoading = false)
            }
        }
    }

    private fun createInternalLayerLoadListener(): ILayerLoadListener {
        return object : ILayerLoadListener {
            override fun onLayerLoadStateChanged(isLoading: Boolean) {
                updateOverlayLoadingListener(isLoading)
            }
        }
    }

    @Synchronized
    private fun updateOverlayLoadingListener(isLoading: Boolean) {
        loadingOverlaysCount = if (isLoading) {
            loadingOverlaysCount + 1
        } else {
            if (loadingOverlaysCount > 0) {
                loadingOverlaysCount - 1
            } else {
                loadingOverlaysCount
            }
        }
        externalLayerLoadListener?.onLayerLoadStateChanged(isLoading = loadingOverlaysCount > 0)
    }

    private fun setSelectedAssetOnMap(
        selectableMapAsset: ISelectableMapAsset,
        width: Int,
        height: Int,
        viewportBehavior: ViewportBehavior,
    ) {
        resolveBehaviorForCoordinate(viewportBehavior, selectableMapAsset.location.coordinate, width, height)
        updateSelectedAsset(selectableMapAsset)
    }

    /**
     * DoNothing leaves the camera alone. The Center behaviors keep the zoom, and the CenterAndZoom
     * behaviors fit bounds around the coordinate, using width and height only when both are given.
     */
    private fun resolveBehaviorForCoordinate(
        viewportBehavior: ViewportBehavior,
        coordinate: Coordinate,
        width: Int? = null,
        height: Int? = null,
    ) {
        when (viewportBehavior) {
            ViewportBehavior.DoNothing -> Unit

            ViewportBehavior.Center -> moveTo(
                coordinate = coordinate,
                withAnimation = false
            )

            ViewportBehavior.CenterAndZoom -> setViewPortBounds(
                coordinate = coordinate,
                width = width,
                height = height,
                withAnimation = false
            )

            ViewportBehavior.CenterAnimated -> moveTo(
                coordinate = coordinate,
                withAnimation = true
            )

            ViewportBehavior.CenterAndZoomAnimated -> setViewPortBounds(
                coordinate = coordinate,
                width = width,
                height = height,
                withAnimation = true
            )
        }
    }

    private fun setViewPortBounds(
        coordinate: Coordinate,
        width: Int?,
        height: Int?,
        withAnimation: Boolean,
    ) {
        if (width != null && height != null) {
            setViewPortBounds(coordinate, width, height, withAnimation)
        } else {
            setViewPortBounds(
                coordinate,
                withAnimation
            )
        }
    }

    /**
     * Google Maps keeps one listener of each kind, so calling this again takes the five callbacks
     * back from anything that replaced them.
     */
    private fun setListeners() {
        map.setOnMapLongClickListener(this)
        map.setOnCameraMoveListener(this)
        map.setOnCameraMoveStartedListener(this)
        map.setOnMarkerClickListener(this)
        map.setOnCameraIdleListener(this)
    }

    /**
     * For each tile layer, makes sure an overlay for the date exists, applies the layer's
     * transparency and hides the layer's other overlays. Nothing is hidden when no overlay is
     * returned, and null-valued layers are skipped.
     */
    private fun refreshStaticLayersForDate(date: Date) {
        staticLayersDictionary.forEach {
            val overlayKey = it.key
            val tileOverlayOverTime = it.value
            tileOverlayOverTime?.addTileOverlayForTimeIfIfAbsent(
                date,
                overlayType = overlayKey.overlayType,
                overlayKey.transparency
            )?.also { tileOverlay ->
                tileOverlay.setTransparency(it.key.transparency)
                tileOverlayOverTime.hideTileOverlaysExcept(tileOverlay)
            }
        }
    }

    /**
     * isForced is true only when the call comes from the repeated task. Each branch moves the
     * loading counter once: up before a fetch, down when lightning is off. The radius overlay is
     * redrawn in both cases.
     */
    private fun setLightnings(
        isForced: Boolean = false,
    ) {
        if (isLightningLayerSelected()) {
            updateOverlayLoadingListener(isLoading = true)
            LightningDataProvider.getLightningData(mapCoroutineScope, lightningDataListener, isForced)
            startLightningDataAutoRefresh()
        } else {
            clearLightningAssets()
            stopLightningDataAutoRefresh()
            updateOverlayLoadingListener(isLoading = false)
        }
        setLightningRadius()
    }

    private fun startLightningDataAutoRefresh() {
        // The refresh starts only while lightning is selected, so ON_START with no lightning layer
        // schedules nothing.
        if (isLightningLayerSelected()) {
            lightningDataRepeatedTask.start()
        }
    }

    private fun stopLightningDataAutoRefresh() {
        lightningDataRepeatedTask.stop()
    }

    private fun isLightningLayerSelected(): Boolean {
        if (staticLayersDictionary.keys.isEmpty()) return false
        // True when any current static layer has the Lightning overlay type, whether or not it has
        // a tile overlay.
        return staticLayersDictionary.keys.any { it.overlayType == OverlayType.Lightning }
    }

    /**
     * Mapping runs on defaultDispatcher; the group and cluster updates run on mainDispatcher.
     * clearLightningAssets passes null data here to empty both.
     */
    private fun setLightningAssets(lightningData: LightningData?) {
        mapCoroutineScope.launchAndForget(defaultDispatcher) {
            val lightningViewModel = LightningDataToLightningViewModelMapper.map(lightningData)
            val lightnings = lightningViewModel.lightnings
            val lightningClusters = lightningViewModel.lightningClusters
            withContext(mainDispatcher) {
                updateLightnings(lightnings)
                updateLightningClusters(lightningClusters)
            }
        }
    }

    internal fun updateLightnings(lightnings: List<LightningMapItem>) {
        lightningGroupManager.refreshItems(lightnings)
    }

    internal fun updateLightningClusters(lightningClustersViewModels: List<LightningClusterViewModel>) {
        lightningClustersManager.refreshClusters(lightningClustersViewModels)
    }

    /**
     * The pending fetch is cancelled first so that late data does not reappear. Then empty data is
     * pushed through the mapper to clear the items and clusters.
     */
    private fun clearLightningAssets() {
        LightningDataProvider.cancelLightningFetchIfPossible()
        setLightningAssets(null)
    }

    /**
     * On every camera move, keeps only the overlay for staticLayersDate in each tile layer. A
     * layer with no overlay for that date keeps all of its overlays.
     */
    private fun removeOverlaysOverTime() {
        staticLayersDictionary.forEach {
            val tileOverlayOverTime = it.value
            if (tileOverlayOverTime != null) {
                val currentTileOverlay = tileOverlayOverTime.getTileOverlayForTime(staticLayersDate)
                if (currentTileOverlay != null) {
                    tileOverlayOverTime.removeTileOverlaysExcept(currentTileOverlay)
                }
            }
        }
    }

    /**
     * When the asset equals the current one, only its info window is shown again. Otherwise the
     * previous selection is released, the location is published and a view is resolved:
     * chosenAssetView, then the stored view, then a newly added one. Only
     * ISelectableGoogleMapAssetView views are selected; the listener gets any non-null view.
     */
    private fun updateSelectedAsset(
        newSelectableMapAsset: ISelectableMapAsset,
        chosenAssetView: ISelectableGoogleMapAssetView? = null,
        setSelectedAssetListener: ISetSelectedAssetListener? = null,
    ) {
        if (!isAssetDiffersFromSelectedAsset(newSelectableMapAsset)) {
            (currentSelectedAssetView as? ISelectableGoogleMapAssetView)?.showInfoWindow()
            return
        }
        handleCurrentSelectedAsset()
        mutableSelectedLocationFlow.value = SelectedLocationData.create(newSelectableMapAsset)
        currentSelectedAsset = newSelectableMapAsset
        currentSelectedAssetView = (chosenAssetView
            ?: selectableMapAssetToViewMap[newSelectableMapAsset])
            ?: addNewAssetView(newSelectableMapAsset)

        currentSelectedAssetView?.let {
            if (it is ISelectableGoogleMapAssetView) {
                it.select()
                selectableMapAssetToViewMap[newSelectableMapAsset] = it
                it.showInfoWindow()
            }
            setSelectedAssetListener?.onSetSelectedAsset(selectedAssetView = it)
        }
        // The radius is redrawn because the selected location it is centered on has just changed.
        setLightningRadius()
    }

    /**
     * Checks the lookup map again before adding, so an asset that already has a view is never
     * added twice. Composite children are registered in both maps.
     */
    private fun addNewAssetView(mapAsset: ISelectableMapAsset): IGoogleMapAssetView? {
        val assetViewResult = selectableMapAssetToViewMap[mapAsset]
        if (assetViewResult != null) {
            return assetViewResult
        }
        val assetView = mapAsset.addAssetViewToMap(map)

        if (assetView != null && mapAsset is ISelectableMapAsset) {
            selectableMapAssetToViewMap[mapAsset] = assetView
        }
        if (assetView != null && assetView is ICompositeGoogleMapAssetView) {
            selectableMapAssetToViewMap.putAll(assetView.allSelectableAssets)
            focusableMapAssetToViewMap.putAll(assetView.allFocusableAssets)
        }
        return assetView
    }

    /**
     * Removable assets lose their view and their map entry; other assets are only deselected and
     * keep their entry. With nothing selected, the removal branch runs too. Both current fields
     * end up null.
     */
    private fun handleCurrentSelectedAsset() {
        when (val selectedMapAsset = currentSelectedAsset) {
            is IRemovableMapAsset, null -> {
                removeSelectedMapAsset()
            }
            else -> {
                deselectSelectedMapAsset(selectedMapAsset)
            }
        }

        currentSelectedAsset = null
        currentSelectedAssetView = null
    }

    private fun deselectSelectedMapAsset(selectedMapAsset: ISelectableMapAsset) {
        currentSelectedAssetView?.let {
            if (it is ISelectableGoogleMapAssetView) {
                it.deselect()
                // The entry is kept so a later selection of the same asset reuses this view
                // instead of adding a new one.
                selectableMapAssetToViewMap[selectedMapAsset] = it
            }
        }
    }

    private fun removeSelectedMapAsset() {
        currentSelectedAssetView?.removeFromMap()
        currentSelectedAsset?.let { selectableMapAssetToViewMap.remove(it) }
    }

    /**
     * Selection identity uses equalsTo, not ==. With nothing selected, any asset counts as
     * different.
     */
    private fun isAssetDiffersFromSelectedAsset(newSelectableMapAsset: ISelectableMapAsset): Boolean {
        currentSelectedAsset ?: return true
        return !currentSelectedAsset!!.equalsTo(newSelectableMapAsset)
    }

    /**
     * The previous overlay is always removed first. A new one is drawn only when lightning is
     * selected, a perimeter model exists and a location is selected. It is positioned at that
     * location with the model's size in meters and zIndex 1f. Any exception is logged and leaves
     * no overlay stored.
     */
    internal fun setLightningRadius() {
        clearLightningRadius()

        if (isLightningLayerSelected().not()) return
        val uiModel = lightningPerimeterUIModel ?: return

        val location = selectedLocationFlow.value?.location?.coordinate?.toLatLng() ?: return

        try {
            val options = GroundOverlayOptions()
                .position(
                    location, uiModel.bitmapWidthInMeters, uiModel.bitmapHeightInMeters
                )
                .zIndex(1f)
            uiModel.bitmap?.let { options.image(BitmapDescriptorFactory.fromBitmap(it)) }
            lightningRadiusOverlay = map.addGroundOverlay(options)
        } catch (e: Exception) {
            LoggerFactory.get.error(TAG, "An error occurred while setting lightning perimeter - $e")
        }
    }

    private fun clearLightningRadius() {
        lightningRadiusOverlay?.remove()
        lightningRadiusOverlay = null
    }

    companion object {
        /**
         * No padding is added around bounds built by the coordinate-based setViewPortBounds
         * overloads.
         */
        private const val DEFAULT_VIEW_PORT_PADDING_PX = 0

        private const val TAG = "HYPGoogleMap"
    }
}
