package co.cyranex.cyranex.features.severeWeatherAlerts.domain

import android.content.Context
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.features.map.domain.MapOverlaysZOrder
import co.cyranex.core.common.CoordinateList
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset

fun SevereWeatherAlert.createPolygonMapAsset(context: Context?): PolygonMapAsset? {
    val areaType = eventType
    val coordinates = areaCoordinates

    // Without an event type, an area or a context no polygon can be drawn, so the result is null
    // rather than an exception.
    if (areaType == null || coordinates == null || context == null) return null

    // The id comes only from feedId, so alerts sharing a feedId yield assets with the same id.
    val id = "SevereWeatherPolygon_${feedId}"
    val color = ContextCompat.getColor(context, severity.color)
    return PolygonMapAsset(id, areaType, coordinates as CoordinateList, color, MapOverlaysZOrder.SevereWeatherAlertPolygon.zIndex)
}
