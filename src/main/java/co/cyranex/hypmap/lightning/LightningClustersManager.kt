package co.cyranex.hypmap.lightning

import android.content.Context
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.hypmap.lightning.domain.LightningClusterViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps one ground overlay per cluster near the viewport and recomputes that set whenever the data
 * changes or the camera stops.
 */
internal class LightningClustersManager(
    private val context: Context,
    private val map: GoogleMap,
    private val mapCoroutineScope: CoroutineScope
) :
    GoogleMap.OnCameraIdleListener {

    // Clusters data
    private val lightningClusters = ArrayList<LightningClusterViewModel>()

    // Clusters inside the enlarged viewport
    private val filteredLightningClusters = ArrayList<LightningClusterViewModel>()

    // Clusters dictionary
    private val lightningClustersDictionary = HashMap<LightningClusterViewModel, GroundOverlay>()

    // Coroutine clustering job
    private var clusteringJob: Job? = null

    // Lets only one filtering job touch the shared lists at a time
    private val clusteringMutex = Mutex()

    fun refreshClusters(newLightningClusters: List<LightningClusterViewModel>) {
        lightningClusters.clear()
        lightningClusters.addAll(newLightningClusters)
        filterLightingClustersInViewport()
    }

    override fun onCameraIdle() = filterLightingClustersInViewport()

    private fun filterLightingClustersInViewport() {

        // Take viewport bounds
        val latLngBound = map.projection.visibleRegion.latLngBounds

        // Only the latest filtering may rewrite the shared lists, so an earlier unfinished job is
        // cancelled first.
        cancelActiveFiltering()
        val clustersSnapshot = ArrayList(lightningClusters)
        clusteringJob = mapCoroutineScope.launchAndForget(Dispatchers.Default) {
          clusteringMutex.withLock {
            // Expand the viewport by 50% from every side
            val bounds = createEnlargedViewport(latLngBound)

            // Add the clusters which are inside our viewport bounds
            filteredLightningClusters.clear()
            for (cluster in clustersSnapshot) {
                if (bounds.contains(cluster.latLng)) {
                    filteredLightningClusters.add(cluster)
                }
            }

            updateClustersOnMap()
          }
        }
    }

    private suspend fun updateClustersOnMap() {

        // Calculate the difference between the new filtered clusters and the current data in map
        val clustersToShow = filteredLightningClusters - lightningClustersDictionary.keys
        val clustersToRemove = lightningClustersDictionary.keys - filteredLightningClusters

        for (cluster in clustersToRemove) {
            // Remove the cluster from map
            withContext(Dispatchers.Main) {
                // Overlay and map calls run on the main dispatcher; the dictionary entry is
                // dropped after the overlay leaves the map.
                lightningClustersDictionary[cluster]?.remove()
                lightningClustersDictionary.remove(cluster)
            }
        }

        System.gc()

        for (lightningCluster in clustersToShow) {
            // A cluster without a bitmap stays out of the dictionary, so the next filtering tries
            // it again.
            val clusterBitmap = lightningCluster.getBitmap(context) ?: continue
            val groundOverlayOptions = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromBitmap(clusterBitmap))
                .position(
                    lightningCluster.latLng,
                    lightningCluster.widthInMeters(clusterBitmap),
                    lightningCluster.heightInMeters(clusterBitmap)
                )
                .zIndex(1f)
            withContext(Dispatchers.Main) {
                map.addGroundOverlay(groundOverlayOptions)
                    ?.also { lightningClustersDictionary[lightningCluster] = it }
            }
        }

        System.gc()
    }

    private fun cancelActiveFiltering() {
        if (clusteringJob?.isActive == true) clusteringJob?.cancel()
    }

    /**
     * The idea is to generate only the clusters which will be visible in the current user's viewport bounds
     * Expanding the viewport bounds by 50% from every side will act as  buffer of data while giving
     * some initial flexibility for the user to move freely around the map.
     */
    private fun createEnlargedViewport(viewPortBounds: LatLngBounds): LatLngBounds {
        // Get half of the viewport diagonal distance
        val viewportDistanceKilometers = SphericalUtil.computeDistanceBetween(
            viewPortBounds.northeast, viewPortBounds.southwest
        ) * 0.5

        // North east side
        val heading1 = SphericalUtil.computeHeading(viewPortBounds.northeast, viewPortBounds.center)
        // This is the opposite direction to heading1, pointing from the center out past the
        // north-east corner.
        val heading2 = if (heading1 >= 180) heading1 - 180 else heading1 + 180
        // Each corner moves outward by half the diagonal: a 10,000 m diagonal grows to about
        // 20,000 m.
        val newSouthWest =
            SphericalUtil.computeOffset(viewPortBounds.southwest, viewportDistanceKilometers, heading1)
        val newNorthEast =
            SphericalUtil.computeOffset(viewPortBounds.northeast, viewportDistanceKilometers, heading2)

        return LatLngBounds(newSouthWest, newNorthEast)
    }
}
