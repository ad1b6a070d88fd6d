/*
 * Describes a place attached to a feed item as Gson reads it from JSON; every field is nullable,
 * so absent keys stay null.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.ServerBasicLocation
import co.cyranex.core.date.HYPTimeZone

import com.google.gson.annotations.SerializedName

/**
 * The server-named kind goes in type, while locationType holds the app's enum directly.
 */
data class PersonalFeedLocation(
    @SerializedName("activitiesSet") val activitiesSet: List<String>?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("location") val location: ServerBasicLocation?,
    @SerializedName("timezone") val timezone: HYPTimeZone?,
    @SerializedName("type") val type: ServerLocationType?,
    @SerializedName("locationType") val locationType: LocationType?,
    @SerializedName("placeId") val placeId: String?
)
