/*
 * Contract for a map: selecting, focusing, adding and removing assets, moving and zooming the
 * viewport, layers, lightning items and style, plus listener interfaces through which the map
 * reports back. Callers normally reach an instance through HYPMapFragment.execute. Viewport
 * methods default to no animation, and asset selection defaults to ViewportBehavior.CenterAndZoom.
 */
package co.cyranex.hypmap

import android.graphics.Point
import android.view.View
import androidx.annotation.RawRes
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.core.common.OverlayType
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
import kotlinx.coroutines.flow.StateFlow

interface IHYPMap {
    //Assets
    fun setSelectedAsset(
        selectableMapAsset: ISelectableMapAsset,
        width: Int,
        height: Int,
        viewportBehavior: ViewportBehavior = ViewportBehavior.CenterAndZoom
    )

    /**
     * Differs from the overload above by taking an optional callback that receives the selected
     * asset's view instead of a width and height.
     */
    fun setSelectedAsset(
        selectableMapAsset: ISelectableMapAsset,
        setSelectedAssetListener: ISetSelectedAssetListener? = null,
        viewportBehavior: ViewportBehavior = ViewportBehavior.CenterAndZoom
    )

    /**
     * Nullable, so callers must handle the case with no location.
     */
    val selectedAssetLocation: HYPLocation?
    fun setDynamicAssets(assets: List<IMapAsset>)
    fun removeFocusableAssetViews(focusableMapAssets: List<IFocusableMapAsset>)
    fun addOnFocusableMapAssetListener(focusableMapAssetListener: IFocusableMapAssetListener)
    fun removeSelectableAssetViews(selectableMapAssets: List<ISelectableMapAsset>)
    fun setViewPortBounds(
        northeast: Coordinate,
        southwest: Coordinate,
        paddingPx: Int,
        withAnimation: Boolean = false
    )
    /**
     * Takes a coordinate and a width and height instead of two corner coordinates.
     */
    fun setViewPortBounds(
        coordinate: Coordinate,
        width: Int,
        height: Int,
        withAnimation: Boolean = false
    )
    /**
     * Takes a single coordinate with no size or padding.
     */
    fun setViewPortBounds(coordinate: Coordinate, withAnimation: Boolean = false)

    fun preloadTilesForPlay(
        overlayTypes: List<OverlayType>,
        mapOverlayTiles: List<MapOverlayTile>
    )

    //Layers
    fun setStaticLayers(layers: Set<LayerViewModel>)
    /**
     * Takes null, so the layer load listener can be cleared.
     */
    fun setLayerLoadListener(layerLoadListener: ILayerLoadListener?)

    //Camera
    fun setMapViewportChangedListener(listener: IMapViewportListener?)
    val zoomLevel: Float
    /**
     * Together with maxZoomLevel, these are settable zoom limits, while zoomLevel is read-only.
     */
    var minZoomLevel: Float
    var maxZoomLevel: Float
    var rotateGesturesEnabled: Boolean
    fun addMapMovementListener(mapMovementListener: IMapMovementListener)
    /**
     * The nullable result means callers must handle a coordinate with no screen point.
     */
    fun getScreenLocation(coordinate: Coordinate): Point?
    fun moveTo(coordinate: Coordinate, zoomLevel: Float? = null, withAnimation: Boolean = false)
    fun centerMap()
    fun zoomTo(zoomLevel: Float, withAnimation: Boolean = false)
    fun clearAllLightningItems()
    fun shouldShowAssetTypes(shouldShow: Boolean, mapAssetTypes: List<MapAssetType>)
    /**
     * Being a StateFlow, it always holds a current value that new collectors receive first; null
     * stands for no selection.
     */
    val selectedLocationFlow: StateFlow<SelectedLocationData?>

    //General
    var date: Date
    fun setIsSatelliteMapType(isSatelliteMapType: Boolean)
    fun setStyle(@RawRes mapStyleRawDescription: Int)
    fun setAllGesturesEnabled(enabled: Boolean)
    fun setInfoWindowListener(infoWindowListener: IInfoWindowListener)
    fun setIsLongClickEnabled(enabled: Boolean)
    fun setLightningItems(lightningMapItems: List<LightningMapItem>)
    fun setLightningPerimeters(lightningPerimeters: LightningPerimeters?)
    fun focusOnMapAsset(focusableMapAsset: IFocusableMapAsset)
    fun clearCurrentFocusableMapAsset()
    /**
     * Read-only list of the map tiles currently visible.
     */
    val visibleTiles: List<MapTile>

    /**
     * The optional listener gets a map from each asset to its view; assets without a view are left
     * out.
     */
    fun addAssetViews(mapAssets: List<IMapAsset>, addAssetViewsListener: IAddAssetViewsListener? = null)

    //Listeners
    fun addOnViewPortIdleListener(onViewPortIdleListener: IOnViewPortIdleListener)

    /**
     * Callback for the setSelectedAsset overload that takes a listener; it gets the view of the
     * selected asset.
     */
    interface ISetSelectedAssetListener {
        fun onSetSelectedAsset(selectedAssetView: IGoogleMapAssetView)
    }

    interface IMapViewportListener {
        fun onMapMoved()
        fun onMapViewportChanged()
        /**
         * Both the new and the previous zoom levels are passed, so a listener can compare them
         * without storing its own state.
         */
        fun onMapZoomChanged(newZoomLevel: Float, previousZoomLevel: Float)
    }

    interface IMapMovementListener {
        fun onMapIdle(coordinate: Coordinate)
        fun onMapMove()
    }

    interface IInfoWindowListener {
        /**
         * The data is untyped, so implementations must check what they receive; the return value
         * is a nullable View.
         */
        fun createInfoWindow(data: Any?): View?
        fun onInfoWindowClick(data: Any?)
    }

    /**
     * The visible area comes as four raw latitude and longitude values, southwest corner first,
     * not as ViewPortBounds.
     */
    interface IOnViewPortIdleListener {
        fun onViewPortIdle(
            southwestLat: Double,
            southwestLon: Double,
            northeastLat: Double,
            northeastLon: Double
        )
    }

    interface IFocusableMapAssetListener {
        fun onFocusableMapAssetClick(focusableAssetView: IFocusableMapAsset)
    }

    interface IAddAssetViewsListener {
        /**
         * Keys are the requested assets that got a view.
         */
        fun onAddedAssetViews(assetViewsMap: Map<IMapAsset, IGoogleMapAssetView>)
    }
}
