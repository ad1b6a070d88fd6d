/*
 * Keeps the full list of lightning map items and, whenever items are refreshed or the camera
 * settles, filters them to an area around the visible one and clusters the result. Filtering runs
 * on the default dispatcher in the map's scope, and each new run first cancels and waits for the
 * previous one. The cluster() call is posted back to the main dispatcher. mapItems is shared
 * between the caller and the background run and is guarded by synchronizing on itself. Drawing is
 * delegated to LightingGroupRenderer, which also receives the zoom level on each camera idle.
 */
package co.cyranex.hypmap.lightning.ui

import android.content.Context
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.hypmap.google.LightingGroupRenderer
import co.cyranex.hypmap.lightning.domain.LightningMapItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * Responsible for filtering lightings that are displayed on map only if they are in the viewport, and for clustering the lightings
 */
internal class LightningGroupManager(
    context: Context,
    private val map: GoogleMap,
    private val mapCoroutineScope: CoroutineScope
) : ClusterManager<LightningMapItem>(context, map) {
    /**
     * Holds the full set from the last refresh and is always read and written under its own lock.
     */
    private val mapItems = ArrayList<LightningMapItem>()
    private val filteredMapItems = ArrayList<LightningMapItem>()
    /**
     * Holds the latest run so that the next run can cancel it.
     */
    private var groupingJob: Job? = null
    private val lightingGroupRenderer = LightingGroupRenderer(context, map, this)
    /**
     * The closure is read inside the job when it runs, so a job that starts late uses the last
     * assigned closure and therefore the newest viewport.
     */
    private lateinit var filterTask: (CoroutineScope) -> Unit

    init {
        renderer = lightingGroupRenderer
    }

    fun refreshItems(lightningMapItems: List<LightningMapItem>) {
        synchronized(mapItems) {
            mapItems.clear()
            mapItems.addAll(lightningMapItems)
        }
        filterLightingItemsInViewport()
    }

    override fun onCameraIdle() {
        super.onCameraIdle()
        lightingGroupRenderer.setCurrentZoomLevel(map.cameraPosition.zoom)
        filterLightingItemsInViewport()
    }

    private fun filterLightingItemsInViewport() {
        val viewPortBounds = map.projection.visibleRegion.latLngBounds
        filterTask = { coroutineScope -> filterAndClusterTask(viewPortBounds, coroutineScope) }
        val lastGroupingJob = groupingJob
        groupingJob = mapCoroutineScope.launchAndForget(Dispatchers.Default) {
            // Waiting for the earlier run to finish keeps two runs from clearing and adding items
            // at the same time.
            cancelActiveFiltering(lastGroupingJob)
            filterTask.invoke(this)
        }
    }

    private fun filterAndClusterTask(viewPortBounds: LatLngBounds, coroutineScope: CoroutineScope) {
        // Items are filtered against an enlarged viewport, not only the visible one.
        val filteredLightingMapItems = createEnlargedViewport(viewPortBounds)
            .let { viewPortBoundsWithPadding ->
                synchronized(mapItems) { mapItems.filter { viewPortBoundsWithPadding.contains(it.latLng) } }
            }
        filteredMapItems.clear()
        filteredMapItems.addAll(filteredLightingMapItems)
        clearItems()
        addItems(filteredMapItems)
        // Clustering is launched on the main dispatcher as a child of the filtering coroutine's
        // scope.
        coroutineScope.launchAndForget(Dispatchers.Main) {
            cluster()
        }
    }

    private suspend fun cancelActiveFiltering(lastJob: Job?) {
        if (lastJob?.isActive == true) {
            lastJob.cancelAndJoin()
        }
    }

    private fun createEnlargedViewport(viewPortBounds: LatLngBounds): LatLngBounds {
        val distanceBetweenCenterAndNortheast = SphericalUtil.computeDistanceBetween(viewPortBounds.northeast, viewPortBounds.center)
        // This is the heading from the northeast corner toward the center, so it points roughly
        // southwest, for example -135.
        val headingFromCenterToNortheast = SphericalUtil.computeHeading(viewPortBounds.northeast, viewPortBounds.center)
        // Reverses the heading, so -135 becomes 45. The offsets below push the southwest corner
        // further southwest and the northeast corner further northeast, each by the
        // center-to-corner distance.
        val headingFromCenterToSouthwest = if (headingFromCenterToNortheast >= 180.0) {
            headingFromCenterToNortheast - 180.0
        } else {
            180.0 + headingFromCenterToNortheast
        }
        val enlargedBoundsSouthwest = SphericalUtil.computeOffset(
            viewPortBounds.southwest,
            distanceBetweenCenterAndNortheast,
            headingFromCenterToNortheast
        )
        val enlargedBoundsNortheast = SphericalUtil.computeOffset(
            viewPortBounds.northeast,
            distanceBetweenCenterAndNortheast,
            headingFromCenterToSouthwest
        )
        return LatLngBounds(enlargedBoundsSouthwest, enlargedBoundsNortheast)
    }
}
