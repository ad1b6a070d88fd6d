/*
 * Keeps the Google map showing only those dynamic assets whose bounds meet an enlarged copy of the
 * visible region. Each camera idle and each new asset list start a filtering job. The job
 * snapshots the asset list and filters it on a background dispatcher. Then, on the main
 * dispatcher, it replaces the filtered list and diffs it against the dictionary of drawn views,
 * removing, recreating and adding views. A newer pass cancels one still running, and swapping in a
 * new map replays the current list against it.
 */
package co.cyranex.hypmap.google

import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class DynamicViewsManager(
    internal var map: GoogleMap,
    private val mapCoroutineScope: CoroutineScope
) : GoogleMap.OnCameraIdleListener {
    /**
     * Drawn views keyed by selectable asset; a composite view also registers each of its
     * selectable children here, so one view can sit under several keys.
     */
    private val dynamicMapAssetsDictionary = mutableMapOf<ISelectableMapAsset, IGoogleMapAssetView>()
    internal val dynamicMapAssets = mutableListOf<IMapAsset>()
    internal val filteredDynamicMapAssets = mutableListOf<IMapAsset>()

    private var filteringJob: Job? = null

    override fun onCameraIdle() {
        filterDynamicMapAssetsInViewport(false)
    }

    fun setDynamicMapAssets(assets: List<IMapAsset>) {
        // Views are only taken off the map here and their entries stay in the dictionary, so the
        // forced pass below redraws kept ones with recreateOnMap and removes the rest.
        dynamicMapAssetsDictionary.forEach { pair -> pair.value.removeFromMap() }
        dynamicMapAssets.clear()
        dynamicMapAssets.addAll(assets)
        filterDynamicMapAssetsInViewport(true)
    }

    fun updateWithMap(newMap: GoogleMap) {
        // Copied first because setDynamicMapAssets clears this same list before adding from its
        // argument; passing the live list would leave it empty.
        val dynamicMapAssets = this.dynamicMapAssets.toList()
        cancelActiveFiltering()
        map = newMap
        setDynamicMapAssets(dynamicMapAssets)
    }

    private fun filterDynamicMapAssetsInViewport(recreateKeptDynamicMapAssets: Boolean) {
         // When the projection gives no bounds the call does nothing, and the previous filtered
         // state stays.
         getLatLngBounds()?.let { latLngBounds ->
            cancelActiveFiltering()
            // Snapshot so the background filter does not read the list while the main thread
            // changes it.
            val assets = dynamicMapAssets.toList()
            filteringJob = mapCoroutineScope.launchAndForget(
                context = Dispatchers.Default,
                block = {
                    val viewport = latLngBounds.createEnlargedViewport()
                    val assetsInViewport = assets.filter { mapAsset -> viewport.intersects(mapAsset.bounds) }
                    withContext(Dispatchers.Main) {
                        filteredDynamicMapAssets.clear()
                        filteredDynamicMapAssets.addAll(assetsInViewport)
                        updateGoogleMapAssetViewsOnMap(recreateKeptDynamicMapAssets)
                    }
                },
            )
        }
    }

    /**
     * Any exception from reading the projection becomes null, which skips filtering.
     */
    private fun getLatLngBounds() = try {
        map.projection.visibleRegion.latLngBounds
    } catch (e: Exception) {
        null
    }

    internal suspend fun updateGoogleMapAssetViewsOnMap(recreateKeptDynamicMapAssets: Boolean) {
        // Example: drawn keys {A, B} and filtered [B, C] give added [C] and removed {A}; B is kept
        // and redrawn only when recreation is requested.
        val addedItems = filteredDynamicMapAssets.minus(dynamicMapAssetsDictionary.keys)
        // minus builds a new set, so removing entries from the dictionary inside the loop below
        // does not disturb this iteration.
        val removedItems = dynamicMapAssetsDictionary.keys.minus(filteredDynamicMapAssets.toSet())

        removedItems.forEach { mapAsset ->
            logMapAsset("Removing", mapAsset.location.name)
            val mapAssetView = dynamicMapAssetsDictionary.remove(mapAsset)
            withContext(Dispatchers.Main) {
                mapAssetView?.removeFromMap()
            }
        }

        if (recreateKeptDynamicMapAssets) {
            dynamicMapAssetsDictionary.keys.forEach { mapAsset ->
                logMapAsset("Recreating", mapAsset.location.name)
                withContext(Dispatchers.Main) {
                    dynamicMapAssetsDictionary[mapAsset]?.recreateOnMap(map)
                }
            }
        }

        addedItems.forEach { mapAsset ->
            logMapAsset("Adding", mapAsset.location.name)
            // Drawing runs on the main dispatcher; when the returned view is null nothing is
            // recorded for this asset.
            val mapAssetView = withContext(Dispatchers.Main) { mapAsset.addAssetViewToMap(map) }

            addSelectableAssetViewToDynamicViewsMap(mapAssetView, mapAsset)
            addCompositeAssetViewsToDynamicViewsMap(mapAssetView)
        }
    }

    private fun addSelectableAssetViewToDynamicViewsMap(
        mapAssetView: IGoogleMapAssetView?,
        mapAsset: IMapAsset
    ) {
        if (mapAssetView != null && mapAsset is ISelectableMapAsset) {
            dynamicMapAssetsDictionary[mapAsset] = mapAssetView
        }
    }

    private fun addCompositeAssetViewsToDynamicViewsMap(mapAssetView: IGoogleMapAssetView?) {
        if (mapAssetView != null) {
            if (mapAssetView is ICompositeGoogleMapAssetView) {
                dynamicMapAssetsDictionary.putAll(mapAssetView.allSelectableAssets)
            }
        }
    }

    private fun logMapAsset(prefix: String, name: String?) {
        LoggerFactory.get.debug("DynamicViewsManager", "$prefix mapAssetView: $name")
    }

    private fun cancelActiveFiltering() {
        // Only an active job is cancelled; a finished or absent one is left alone.
        if (filteringJob?.isActive == true) {
            filteringJob?.cancel()
        }
    }
}
