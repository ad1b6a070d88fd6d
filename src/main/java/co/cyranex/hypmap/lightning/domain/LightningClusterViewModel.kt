package co.cyranex.hypmap.lightning.domain

import android.content.Context
import android.graphics.Bitmap

import co.cyranex.api.mobileFrontend.lightningCluster.LightningClusterItem
import co.cyranex.hypmap.lightning.LightningClusterBitmapRenderer

import com.google.android.gms.maps.model.LatLng

/**
 * Meters of map covered per bitmap pixel, so a 64 px wide bitmap spans 6400 m.
 */
const val LIGHTNING_SCALE_PERFORMANCE_FACTOR = 100.0f

class LightningClusterViewModel(
    private val lightningClusterItem: LightningClusterItem
) {
    val latLng = LatLng(lightningClusterItem.ellipse.latitude, lightningClusterItem.ellipse.longitude)

    /**
     * Renders a new bitmap on every call, so callers should reuse the result. Null when the
     * ellipses give no bounds.
     */
    fun getBitmap(context: Context): Bitmap? {
        return LightningClusterBitmapRenderer.create(context, lightningClusterItem)
    }

    fun widthInMeters(bitmap: Bitmap): Float {
        return LIGHTNING_SCALE_PERFORMANCE_FACTOR * bitmap.width
    }

    fun heightInMeters(bitmap: Bitmap): Float {
        return LIGHTNING_SCALE_PERFORMANCE_FACTOR * bitmap.height
    }

}
