/*
 * Hosts a child HYPMapFragment, looked up by id in its own inflated layout, and puts a facade over
 * it for the rest of the app. Nearly every command is handed to that child's execute with a block
 * that acts on the map object. Reads such as date, visibleTiles and the zoom limits go straight to
 * the child's hypMap and yield null or a default when it is absent. Container-level listener
 * interfaces are adapted one to one into the map's own IHYPMap listener types. Nothing may be
 * called before onViewCreated has assigned the child, since that field is lateinit.
 */
package co.cyranex.hypmap

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.roundDownToMinutes
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeters
import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import co.cyranex.hypmap.google.IGoogleMapAssetView
import co.cyranex.hypmap.layers.ILayerLoadListener
import co.cyranex.hypmap.layers.LayerViewModel
import co.cyranex.hypmap.layers.MapTile
import co.cyranex.hypmap.lightning.domain.LightningMapItem

import java.util.Date

import kotlinx.coroutines.CoroutineScope

/**
 * Each public member is a thin forward to the child map fragment, so the class carries many small
 * functions.
 */
@Suppress("TooManyFunctions")
class HYPMapContainerFragment : Fragment() {

    /**
     * Set through setMapReadyListener, which stores it on the child fragment rather than passing
     * it through execute.
     */
    interface IMapReadyListener {
        fun onMapReady()
    }

    companion object {
        /**
         * These are the initial zoom limits applied in initHypMapFragment. minZoomLevel and
         * maxZoomLevel also report them while the child has no map.
         */
        const val MAP_DEFAULT_MIN_ZOOM_LEVEL = 4f
        const val MAP_DEFAULT_MAX_ZOOM_LEVEL = 12f
    }

    /**
     * Assigned in onViewCreated. Any access before that throws
     * UninitializedPropertyAccessException, so every public member here needs the view to have
     * been created first.
     */
    private lateinit var hypMapFragment: HYPMapFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_hyp_map_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the id holds another fragment type, or if no fragment is found,
        // because the target type is non-null.
        hypMapFragment =
            childFragmentManager.findFragmentById(R.id.hypMapContainerFragment_hypMapFragment) as HYPMapFragment
        initHypMapFragment()
    }

    /**
     * Turns off rotation and applies the default zoom range of 4 to 12. The zoom values go through
     * the property setters below, which also route through execute.
     */
    private fun initHypMapFragment() {
        hypMapFragment.execute {
            it.rotateGesturesEnabled = false
        }
        minZoomLevel = MAP_DEFAULT_MIN_ZOOM_LEVEL
        maxZoomLevel = MAP_DEFAULT_MAX_ZOOM_LEVEL
    }

    /**
     * Null while the child has no map.
     */
    val date: Date?
        get() = hypMapFragment.hypMap?.date

    /**
     * The date is passed through roundDownToMinutes with the caller's interval before it reaches
     * the map, so the map is never given the raw value.
     */
    fun setDate(date: Date, roundDownToMinutes: Int) {
        hypMapFragment.execute {
            it.date = date.roundDownToMinutes(roundDownToMinutes)
        }
    }

    fun setAllGesturesEnabled(enabled: Boolean) {
        hypMapFragment.execute { it.setAllGesturesEnabled(enabled) }
    }

    fun setIsLongClickEnabled(enabled: Boolean) {
        hypMapFragment.execute { it.setIsLongClickEnabled(enabled) }
    }

    /**
     * withAnimation defaults to false here and in the move and viewport methods, so changes are
     * not animated unless asked.
     */
    fun zoomTo(zoomLevel: Float, withAnimation: Boolean = false) {
        hypMapFragment.execute { it.zoomTo(zoomLevel, withAnimation) }
    }

    val visibleTiles: List<MapTile>?
        get() = hypMapFragment.hypMap?.visibleTiles

    /**
     * A null zoomLevel is forwarded as is, leaving the map to decide what no zoom means.
     */
    fun moveTo(coordinate: Coordinate, zoomLevel: Float? = null, withAnimation: Boolean = false) {
        hypMapFragment.execute {
            it.moveTo(coordinate, zoomLevel, withAnimation)
        }
    }

    /**
     * There are three overloads: a centre plus pixel width and height, a northeast/southwest box
     * with pixel padding, or a bare coordinate. Each forwards unchanged to the matching map
     * overload.
     */
    fun setViewPortBounds(coordinate: Coordinate, width: Int, height: Int, withAnimation: Boolean = false) {
        hypMapFragment.execute {
            it.setViewPortBounds(coordinate, width, height, withAnimation)
        }
    }

    fun setViewPortBounds(northeast: Coordinate, southwest: Coordinate, paddingPx: Int, withAnimation: Boolean = false) {
        hypMapFragment.execute {
            it.setViewPortBounds(northeast, southwest, paddingPx, withAnimation)
        }
    }

    fun setViewPortBounds(
        coordinate: Coordinate,
        withAnimation: Boolean = false
    ) {
        hypMapFragment.execute {
            it.setViewPortBounds(
                coordinate,
                withAnimation
            )
        }
    }

    /**
     * Unlike the other commands, this passes an ObserveSelectedAssetAction object to execute
     * instead of a lambda, carrying the scope and the suspend action. The action's parameter is
     * nullable, so it must handle a null SelectedLocationData.
     */
    @SuppressLint("CheckResult")
    fun observeSelectedAsset(scope: CoroutineScope, action: suspend (SelectedLocationData?) -> Unit) {
        hypMapFragment.execute(ObserveSelectedAssetAction(scope, action))
    }

    /**
     * This overload takes a pixel width and height for the viewport. Both overloads default to
     * CenterAndZoom.
     */
    fun setSelectedAsset(
        selectedMapAsset: ISelectableMapAsset,
        width: Int,
        height: Int,
        viewportBehavior: ViewportBehavior = ViewportBehavior.CenterAndZoom
    ) {
        hypMapFragment.execute {
            it.setSelectedAsset(selectedMapAsset, width, height, viewportBehavior)
        }
    }

    /**
     * The container listener is wrapped in an IHYPMap adapter even when it is null; in that case
     * the callback does nothing.
     */
    fun setSelectedAsset(
        selectedMapAsset: ISelectableMapAsset,
        viewportBehavior: ViewportBehavior = ViewportBehavior.CenterAndZoom,
        listener: IMapContainerSetSelectedAssetListener? = null
    ) {
        hypMapFragment.execute {
            it.setSelectedAsset(
                selectedMapAsset,
                object : IHYPMap.ISetSelectedAssetListener {
                    override fun onSetSelectedAsset(selectedAssetView: IGoogleMapAssetView) {
                        listener?.onSetSelectedAsset(selectedAssetView)
                    }
                },
                viewportBehavior
            )
        }
    }

    /**
     * Takes a raw resource id for the style description and forwards it unchanged.
     */
    fun setStyle(mapStyleRawDescription: Int) {
        hypMapFragment.execute { it.setStyle(mapStyleRawDescription) }
    }

    fun setStaticLayers(layers: Set<LayerViewModel>) {
        hypMapFragment.execute { it.setStaticLayers(layers) }
    }

    fun setDynamicAssets(assets: List<IMapAsset>) {
        hypMapFragment.execute { it.setDynamicAssets(assets) }
    }

    /**
     * The listener is optional, but the map always gets a non-null adapter. That adapter either
     * forwards the asset-to-view map or does nothing.
     */
    fun addAssetViews(mapAssets: List<IMapAsset>, listener: IMapContainerAddAssetViewsListener? = null) {
        hypMapFragment.execute {
            it.addAssetViews(mapAssets, object : IHYPMap.IAddAssetViewsListener {
                override fun onAddedAssetViews(assetViewsMap: Map<IMapAsset, IGoogleMapAssetView>) {
                    listener?.onAddedAssetViews(assetViewsMap)
                }
            })
        }
    }

    /**
     * Removal is split by asset interface; focusable assets go through removeFocusableAssetViews
     * below.
     */
    fun removeSelectableAssetViews(selectableMapAssets: List<ISelectableMapAsset>) {
        hypMapFragment.execute { it.removeSelectableAssetViews(selectableMapAssets) }
    }

    fun removeFocusableAssetViews(focusableMapAssets: List<IFocusableMapAsset>) {
        hypMapFragment.execute { it.removeFocusableAssetViews(focusableMapAssets) }
    }

    fun setLightningItems(lightningMapItems: List<LightningMapItem>) {
        hypMapFragment.execute { it.setLightningItems(lightningMapItems) }
    }

    /**
     * Clears through the map in one call instead of requiring an empty list to be passed to
     * setLightningItems.
     */
    fun clearAllLightningItems() {
        hypMapFragment.execute { it.clearAllLightningItems() }
    }

    /**
     * The public name differs from the map call: this forwards to preloadTilesForPlay with both
     * lists unchanged.
     */
    fun prepareMapOverlayTiles(overlayTypes: List<OverlayType>, mapOverlayTiles: List<MapOverlayTile>) {
        hypMapFragment.execute { it.preloadTilesForPlay(overlayTypes, mapOverlayTiles) }
    }

    /**
     * Forwards to setLightningPerimeters, and null is passed through.
     */
    fun setLightningRadius(lightningPerimeters: LightningPerimeters?) {
        hypMapFragment.execute { it.setLightningPerimeters(lightningPerimeters) }
    }

    /**
     * The map's onMapViewportChanged is surfaced as onMapFragmentViewportChanged. Passing null
     * installs an adapter whose three callbacks are no-ops.
     */
    fun setMapViewportChangedListener(listener: IMapContainerViewportListener?) {
        hypMapFragment.execute {
            it.setMapViewportChangedListener(object : IHYPMap.IMapViewportListener {
                override fun onMapViewportChanged() {
                    listener?.onMapFragmentViewportChanged()
                }

                override fun onMapMoved() {
                    listener?.onMapMoved()
                }

                override fun onMapZoomChanged(newZoomLevel: Float, previousZoomLevel: Float) {
                    listener?.onMapZoomChanged(newZoomLevel, previousZoomLevel)
                }
            })
        }
    }

    /**
     * Unlike the other listeners, this one is handed to the map without an adapter, null included.
     */
    fun setLayerLoadListener(layerLoadListener: ILayerLoadListener?) {
        hypMapFragment.execute { it.setLayerLoadListener(layerLoadListener) }
    }

    fun centerMap() {
        hypMapFragment.execute { it.centerMap() }
    }

    /**
     * Forwards to setInfoWindowListener. The listener is non-null, so createInfoWindow's result,
     * possibly null, comes straight from the caller.
     */
    fun setInfoWindowFactory(infoWindowListener: IMapContainerInfoWindowListener) {
        hypMapFragment.execute {
            it.setInfoWindowListener(object : IHYPMap.IInfoWindowListener {
                override fun createInfoWindow(data: Any?): View? =
                    infoWindowListener.createInfoWindow(data)

                override fun onInfoWindowClick(data: Any?) {
                    infoWindowListener.onInfoWindowClick(data)
                }
            })
        }
    }

    /**
     * This is the only member that writes to the child directly instead of through execute; the
     * listener is stored on the child fragment at once.
     */
    fun setMapReadyListener(listener: IMapReadyListener) {
        hypMapFragment.mapReadyListener = listener
    }

    /**
     * Each call builds a new adapter, so adding the same listener twice hands the map two distinct
     * objects. The corners arrive as southwest lat, southwest lon, northeast lat, northeast lon.
     */
    fun addOnViewPortIdleListener(listener: IOnViewPortIdleListener) {
        hypMapFragment.execute {
            it.addOnViewPortIdleListener(object : IHYPMap.IOnViewPortIdleListener {
                override fun onViewPortIdle(
                    southwestLat: Double,
                    southwestLon: Double,
                    northeastLat: Double,
                    northeastLon: Double
                ) {
                    listener.onViewPortIdle(southwestLat, southwestLon, northeastLat, northeastLon)
                }
            })
        }
    }

    /**
     * As with the idle listener, each call wraps the listener in a new adapter. onMapIdle carries
     * a coordinate, while onMapMove carries nothing.
     */
    fun addMapMovementListener(listener: IMapMovementListener) {
        hypMapFragment.execute {
            it.addMapMovementListener(object : IHYPMap.IMapMovementListener {
                override fun onMapMove() {
                    listener.onMapMove()
                }

                override fun onMapIdle(coordinate: Coordinate) {
                    listener.onMapIdle(coordinate)
                }
            })
        }
    }

    /**
     * Each call registers a fresh adapter that forwards clicked focusable assets to the caller.
     */
    fun addOnFocusableMapAssetListener(focusableMapAssetListener: IFocusableMapAssetListener) {
        hypMapFragment.execute {
            it.addOnFocusableMapAssetListener(object : IHYPMap.IFocusableMapAssetListener {
                override fun onFocusableMapAssetClick(focusableMapAsset: IFocusableMapAsset) {
                    focusableMapAssetListener.onFocusableMapAssetClick(focusableMapAsset)
                }
            })
        }
    }

    fun focusOnMapAsset(focusableMapAsset: IFocusableMapAsset) {
        hypMapFragment.execute { it.focusOnMapAsset(focusableMapAsset) }
    }

    fun clearCurrentFocusableMapAsset() {
        hypMapFragment.execute { it.clearCurrentFocusableMapAsset() }
    }

    fun setIsSatelliteMapType(isSatelliteMapType: Boolean) {
        hypMapFragment.execute { it.setIsSatelliteMapType(isSatelliteMapType) }
    }


    /**
     * Null when the child has no map.
     */
    fun getScreenLocation(coordinate: Coordinate): Point? =
        hypMapFragment.hypMap?.getScreenLocation(coordinate)

    /**
     * Reads fall back to the default (4) when hypMap is null, which may differ from a value set
     * before the map was ready.
     */
    var minZoomLevel: Float
        get() = hypMapFragment.hypMap?.minZoomLevel ?: MAP_DEFAULT_MIN_ZOOM_LEVEL
        set(zoomLevel) {
            // Writes go through execute, while reads come from hypMap directly.
            hypMapFragment.execute { it.minZoomLevel = zoomLevel }
        }

    /**
     * Reads fall back to the default (12) when hypMap is null, which may differ from a value set
     * before the map was ready.
     */
    var maxZoomLevel: Float
        get() = hypMapFragment.hypMap?.maxZoomLevel ?: MAP_DEFAULT_MAX_ZOOM_LEVEL
        set(zoomLevel) {
            hypMapFragment.execute { it.maxZoomLevel = zoomLevel }
        }

    /**
     * Reads the current value of the map's selectedLocationFlow as a snapshot. The result is null
     * if the map, the flow or its value is null.
     */
    fun getSelectedLocation(): HYPLocation? =
        hypMapFragment.hypMap?.selectedLocationFlow?.value?.location

    /**
     * Read from a separate map property, not from the flow that getSelectedLocation uses.
     */
    val selectedAssetLocation: HYPLocation?
        get() = hypMapFragment.hypMap?.selectedAssetLocation

    /**
     * One flag covers the whole list of types and is forwarded unchanged.
     */
    fun shouldShowAssetTypes(shouldShow: Boolean, mapAssetTypes: List<MapAssetType>) {
        hypMapFragment.execute { it.shouldShowAssetTypes(shouldShow, mapAssetTypes) }
    }

    /**
     * Implemented by callers of setMapViewportChangedListener. Zoom levels arrive in the order
     * new, then previous.
     */
    interface IMapContainerViewportListener {
        fun onMapFragmentViewportChanged()
        fun onMapMoved()
        fun onMapZoomChanged(newZoomLevel: Float, previousZoomLevel: Float)
    }

    /**
     * Receives the view that the map created for the selected asset.
     */
    interface IMapContainerSetSelectedAssetListener {
        fun onSetSelectedAsset(selectedAssetView: IGoogleMapAssetView)
    }

    /**
     * Receives the map's pairing of each added asset with its created view.
     */
    interface IMapContainerAddAssetViewsListener {
        fun onAddedAssetViews(assetViewsMap: Map<IMapAsset, IGoogleMapAssetView>)
    }

    /**
     * createInfoWindow may return null, and that value is passed back to the map as is.
     */
    interface IMapContainerInfoWindowListener {
        fun createInfoWindow(data: Any?): View?
        fun onInfoWindowClick(data: Any?)
    }

    /**
     * The bounds arrive as four separate doubles rather than coordinates, southwest corner first.
     */
    interface IOnViewPortIdleListener {
        fun onViewPortIdle(southwestLat: Double, southwestLon: Double, northeastLat: Double, northeastLon: Double)
    }

    /**
     * onMapIdle reports a coordinate; onMapMove takes no arguments.
     */
    interface IMapMovementListener {
        fun onMapMove()
        fun onMapIdle(coordinate: Coordinate)
    }

    /**
     * Called with the focusable asset the map reports as clicked.
     */
    interface IFocusableMapAssetListener {
        fun onFocusableMapAssetClick(focusableMapAsset: IFocusableMapAsset)
    }
}
