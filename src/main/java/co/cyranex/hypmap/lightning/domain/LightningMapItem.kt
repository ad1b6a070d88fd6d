/*
 * Adapts one lightning record to the clustering library's ClusterItem, giving it a position built
 * from the constructor's lat and lng, and an empty title and snippet.
 */
package co.cyranex.hypmap.lightning.domain

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.util.Date

class LightningMapItem(
    val id: String,
    val timestamp: Date,
    val type: String,
    lat: Double,
    lng: Double,
    val isFresh: Boolean,
    val icon: Int
) : ClusterItem {

    /**
     * Built once at construction, so getPosition always returns this same LatLng.
     */
    val latLng = LatLng(lat, lng)

    override fun getSnippet(): String {
        return ""
    }

    override fun getTitle(): String {
        return ""
    }

    override fun getPosition(): LatLng {
        return latLng
    }

    /**
     * No z-index of its own, so the renderer's default order applies.
     */
    override fun getZIndex(): Float? = null
}
