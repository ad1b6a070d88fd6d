/*
 * Groups a fixed list of map assets so they are drawn, restyled and removed together on one
 * GoogleMap. addToMap must run first: it asks each asset to add its own view, records each
 * returned view against its asset, and indexes those assets that are selectable or focusable and
 * whose view is selectable. Every later call reaches only the views recorded there. The map is
 * held through a weak reference that is replaced on each add or recreate.
 */
package co.cyranex.hypmap.google

import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import com.google.android.gms.maps.GoogleMap
import java.lang.ref.WeakReference

class CompositeAssetView(private val assets: List<IMapAsset>): ICompositeGoogleMapAssetView {
    companion object {
        fun createWith(assets: List<IMapAsset>): CompositeAssetView {
            return CompositeAssetView(assets)
        }
    }

    private var mapReference = WeakReference<GoogleMap>(null)

    private val assetViewsMap = mutableMapOf<IMapAsset, IGoogleMapAssetView>()
    private val selectableAssets = mutableMapOf<ISelectableMapAsset, ISelectableGoogleMapAssetView>()
    /**
     * Focusable assets are stored with a selectable view, so a focusable asset whose view is not
     * selectable is left out.
     */
    private val focusableAssets = mutableMapOf<IFocusableMapAsset, ISelectableGoogleMapAssetView>()


    /**
     * These getters return the backing maps themselves, so callers see the changes made by a later
     * addToMap.
     */
    override val allSelectableAssets: Map<ISelectableMapAsset, IGoogleMapAssetView> get() = selectableAssets
    override val allAssets: Map<IMapAsset, IGoogleMapAssetView> get() = assetViewsMap
    override val allFocusableAssets: Map<IFocusableMapAsset, IGoogleMapAssetView> get() = focusableAssets

    override fun addToMap(map: GoogleMap, baseCoordinate: Coordinate) {
        mapReference = WeakReference(map)
        // Clearing first means a repeated call starts from empty indexes instead of adding to
        // earlier entries.
        assetViewsMap.clear()
        selectableAssets.clear()
        focusableAssets.clear()

        assets.forEach { asset ->
            val assetView = asset.addAssetViewToMap(map) ?: return@forEach
            assetViewsMap[asset] = assetView

            (asset as? ISelectableMapAsset)?.let {
                (assetView as? ISelectableGoogleMapAssetView)?.let { selectableView ->
                    selectableAssets[it] = selectableView
                }
            }

            (asset as? IFocusableMapAsset)?.let {
                (assetView as? ISelectableGoogleMapAssetView)?.let { selectableView ->
                    focusableAssets[it] = selectableView
                }
            }
        }
    }

    /**
     * Only views recorded by addToMap are recreated; assets that returned no view are not tried
     * again.
     */
    override fun recreateOnMap(map: GoogleMap) {
        mapReference = WeakReference(map)
        assetViewsMap.forEach { (_, view) ->
            view.recreateOnMap(map)
        }
    }

    /**
     * The indexes are kept, so recreateOnMap can later put the same views back.
     */
    override fun removeFromMap() {
        assetViewsMap.forEach { (_, view) ->
            view.removeFromMap()
        }
    }

    override fun setOpacity(newOpacity: Float) {
        assetViewsMap.forEach { (_, view) ->
            view.setOpacity(newOpacity)
        }
    }

    override fun setZIndex(newZIndex: Float) {
        assetViewsMap.forEach { (_, view) ->
            view.setZIndex(newZIndex)
        }
    }

    override fun setVisibility(newIsVisible: Boolean) {
        assetViewsMap.forEach { (_, view) ->
            view.setVisibility(newIsVisible)
        }
    }

    /**
     * Each view gets the value computed for its own asset; a function returning 0.5 for one asset
     * and 1.0 for the rest dims only that asset.
     */
    override fun setOpacityByAsset(opacityOf: (IMapAsset) -> Float) {
        assetViewsMap.forEach { (asset, view) ->
            view.setOpacity(opacityOf(asset))
        }
    }

    override fun setZIndexByAsset(zIndexOf: (IMapAsset) -> Float) {
        assetViewsMap.forEach { (asset, view) ->
            view.setZIndex(zIndexOf(asset))
        }
    }

    /**
     * An unknown id changes nothing; if several assets share the id, only the first in insertion
     * order is updated.
     */
    fun setZIndexById(assetId: String, newZIndex: Float) {
        assetViewsMap.filterKeys { it.id == assetId }.values.firstOrNull()?.setZIndex(newZIndex)
    }
}
