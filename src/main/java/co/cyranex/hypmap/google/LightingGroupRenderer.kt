/*
 * Draws lightning items on the Google map through the clustering library. A lone item gets its
 * vector icon. A cluster gets a bitmap rendered from one shared inflated layout that shows a
 * representative icon and the item count. Whether a group is drawn as a cluster depends on the
 * zoom level last passed to setCurrentZoomLevel, and until that call no group is clustered.
 */
package co.cyranex.hypmap.google

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import co.cyranex.hypmap.databinding.ViewLightningGroupMarkerBinding
import co.cyranex.hypmap.lightning.domain.LightningMapItem
import co.cyranex.hypmap.lightning.ui.LightningGroupManager
import co.cyranex.hypmap.utils.bitmapDescriptorFromVector
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import kotlin.math.pow

internal class LightingGroupRenderer(
    private var context: Context,
    map: GoogleMap,
    clusterManager: LightningGroupManager,
) : DefaultClusterRenderer<LightningMapItem>(context, map, clusterManager) {
    private val iconGenerator = IconGenerator(context)
    private val viewBinding = ViewLightningGroupMarkerBinding.inflate(LayoutInflater.from(context))
    private var latestZoomLevel: Float? = null
    private var poweredZoomLevel: Double? = null

    init {
        // Clearing the background leaves only the inflated layout in each generated bitmap.
        iconGenerator.setBackground(null)
        iconGenerator.setContentView(viewBinding.root)
    }

    override fun onBeforeClusterItemRendered(
        lightningItem: LightningMapItem,
        markerOptions: MarkerOptions
    ) {
        markerOptions?.icon(
            lightningItem?.icon?.let {
                bitmapDescriptorFromVector(context, it)
            }
        )
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<LightningMapItem>,
        markerOptions: MarkerOptions
    ) {
        // A null result, for a null or empty cluster, means no icon is set here.
        createIconForCluster(cluster)?.let { bitmap ->
            markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }

    /**
     * A group clusters only when its size exceeds zoom^1.7. At zoom 10 the limit is about 50.1, so
     * 51 items cluster and 50 stay separate. At zoom 5 the limit drops to about 15.4, so zooming
     * out groups more.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<LightningMapItem>) = cluster?.let {
        poweredZoomLevel != null && cluster.size > poweredZoomLevel!!
    } ?: false

    fun setCurrentZoomLevel(zoomLevel: Float) {
        latestZoomLevel = zoomLevel
        // The power is cached here so shouldRenderAsCluster does not recompute it for every group.
        poweredZoomLevel = zoomLevel.toDouble().pow(1.7)
    }

    private fun createIconForCluster(cluster: Cluster<LightningMapItem>?) =
        if (cluster == null || cluster.items.isNullOrEmpty()) {
            null
        } else {
            /*
            * Show the icon of the first item that is 'fresh' and if a 'fresh' item is not available use the first item.
            */
            val firstFreshItem =
                cluster.items.firstOrNull { it.isFresh } ?: cluster.items.first()
            val icon = firstFreshItem.icon
            // The single binding is overwritten on every call and makeIcon snapshots it, so each
            // bitmap reflects only this cluster's icon and count.
            viewBinding.lightningMarkerIcon.setImageResource(icon)
            val label = viewBinding.lightningMarkerLabel
            if (cluster.size <= 0) {
                label.visibility = View.GONE
            } else {
                label.text = cluster.size.toString()
            }
            iconGenerator.makeIcon()
        }
}
