/*
 * Models one severe weather alert decoded by kotlinx.serialization, where snake_case keys such as
 * "expires_at" map onto the Kotlin names. Every constructor field is nullable with a null default,
 * so JSON without a key still decodes. The derived severity and the cached middlePoint are
 * computed in the class body from those fields. The createPolygonMapAsset extension turns an alert
 * with an event type and an area into a coloured PolygonMapAsset for the map overlay layer.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.domain

import android.content.Context
import androidx.core.content.ContextCompat
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.CoordinateList
import co.cyranex.core.common.DoubleArraysAsCoordinateList
import co.cyranex.core.serialization.serializers.DoubleArraysAsCoordinateListSerializer
import co.cyranex.cyranex.features.map.domain.MapOverlaysZOrder
import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.getMiddlePoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SevereWeatherAlert(
    @SerialName("feed_id")
    val feedId: String? = null,
    val country: String? = null,
    val title: String? = null,
    val area: String? = null,
    @SerialName("summary")
    val details: String? = null,
    @SerialName("event")
    val eventType: String? = null,
    @SerialName("expires_at")
    val expirationTimeString: String? = null,
    @SerialName("effective_at")
    val effectiveTimeString: String? = null,
    @SerialName("created_at")
    val creationTimeString: String? = null,
    val category: String? = null,
    val certainty: String? = null,
    val urgency: String? = null,
    @SerialName("link")
    val linkUrl: String? = null,
    @Serializable(DoubleArraysAsCoordinateListSerializer::class)
    @SerialName("area_coordinates")
    val areaCoordinates: DoubleArraysAsCoordinateList? = null,
    val instruction: String? = null,
    @SerialName("severity")
    private val nullableSeverity: Severity? = null
) {
    /**
     * A missing or null "severity" key reads as Severity.Unknown, so callers such as the
     * comparator never have to deal with null.
     */
    public val severity: Severity
        get() = nullableSeverity ?: Severity.Unknown

    /**
     * Declared in the body, not the constructor, so the data class equals, hashCode and copy
     * ignore it.
     */
    private var calculatedMiddlePoint: Coordinate? = null

    // Computed from the area coordinates on first access and cached afterwards.
    public val middlePoint: Coordinate?
        get() {
            // Only a non-null result counts as cached: an alert with no area coordinates runs the
            // null branch again on every access.
            if (calculatedMiddlePoint != null) {
                return calculatedMiddlePoint
            }

            // Copied into a local val so the null check below smart-casts it.
            val areaCoordinates = areaCoordinates
            calculatedMiddlePoint = if (areaCoordinates != null) {
                areaCoordinates.getMiddlePoint()
            } else {
                null
            }
            return calculatedMiddlePoint
        }
}

/**
 * Returns null instead of throwing when the event type, the area coordinates or the context is
 * missing.
 */
fun SevereWeatherAlert.createPolygonMapAsset(context: Context?): PolygonMapAsset? {
    val areaType = eventType
    val coordinates = areaCoordinates

    if (areaType == null || coordinates == null || context == null) return null

    val id = "SevereWeatherPolygon_${feedId}"
    // severity.color is a colour resource, which ContextCompat.getColor turns into an ARGB int;
    // this is why a context is needed.
    val color = ContextCompat.getColor(context, severity.color)
    return PolygonMapAsset(id, areaType, coordinates as CoordinateList, color, MapOverlaysZOrder.SevereWeatherAlertPolygon.zIndex)
}
