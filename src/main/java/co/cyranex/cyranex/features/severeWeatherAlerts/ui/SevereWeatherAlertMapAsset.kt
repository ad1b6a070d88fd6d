/*
 * Presents a group of severe weather alerts as one point marker, placed at their polygon's
 * location, with a badge chosen from the first alert's severity.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.ui

import android.graphics.PointF
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.Severity
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.interfaces.IDisplayableImageMapAsset

data class SevereWeatherAlertMapAsset(
    val severeWeatherAlerts: List<SevereWeatherAlert>,
    val severeWeatherAlertPolygonMapAsset: PolygonMapAsset,
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1f),
    override val zIndex: Float = 0f
) : IDisplayableImageMapAsset {
    /**
     * The id comes from the polygon's middle point, so two assets with the same middle point get
     * the same id.
     */
    override val id: String = "SevereWeatherAlert_${severeWeatherAlertPolygonMapAsset.middlePoint}"
    override val location: HYPLocation = severeWeatherAlertPolygonMapAsset.location
    override val type: MapAssetType = MapAssetType.Point

    override val additionalData: Any
        get() = severeWeatherAlerts

    override val imageResource: Int
        get() {
            // An empty list, or a first alert with no badge, falls back to the Unknown severity's
            // badge.
            return severeWeatherAlerts.firstOrNull()?.severity?.mapBadgeImageResource
                ?: Severity.Unknown.mapBadgeImageResource
        }
}
