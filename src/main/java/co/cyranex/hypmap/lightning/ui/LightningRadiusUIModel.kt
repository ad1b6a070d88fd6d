/*
 * Turns lightning perimeter metadata into the values needed to draw a radius: the radius in miles,
 * meters and bitmap units, a parsed color with reduced opacity, and a text label.
 */
package co.cyranex.hypmap.lightning.ui

import android.content.Context
import android.graphics.Color
import co.cyranex.core.color.changeOpacity
import co.cyranex.core.extensions.milesToMeters
import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeterMetadata
import co.cyranex.hypmap.R

/**
 * Divisor from meters to bitmap units; for example, a 1000 meter radius becomes a bitmap radius of
 * 100.
 */
const val LIGHTNING_RADIUS_BITMAP_SCALE = 10f

private const val RADIUS_OPACITY = 0.75f

class LightningRadiusUIModel(lightningPerimetersMetadata: LightningPerimeterMetadata) {
    val radiusMiles: Double
    val color: Int
    val radiusMeters: Double

    /**
     * Radius in meters divided by LIGHTNING_RADIUS_BITMAP_SCALE, for drawing on the bitmap
     */
    val radiusBitmap: Double

    init {
        radiusMiles = lightningPerimetersMetadata.radius.toDouble()
        // Color.parseColor throws IllegalArgumentException on an unparseable hex string, so bad
        // metadata makes construction fail.
        color = Color.parseColor(lightningPerimetersMetadata.hexColor).changeOpacity(RADIUS_OPACITY)
        radiusMeters = radiusMiles.milesToMeters
        radiusBitmap = radiusMeters / LIGHTNING_RADIUS_BITMAP_SCALE
    }

    fun getRadiusLabel(context: Context): String {
        // toInt truncates, so a 2.9 mile radius is labelled as 2.
        return context.getString(R.string.radius_mi, radiusMiles.toInt())
    }
}
