/*
 * Holds optional location details for a personal feed (activity names, country code, basic
 * location, time zone, place id and two location type fields) as one serializable value.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.ServerBasicLocation
import co.cyranex.cyranex.services.locations.domain.ServerLocationType
import co.cyranex.core.date.HYPTimeZone
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that leaves out any
 * key, and code can build partial instances.
 */
@Serializable
data class PersonalFeedLocation(
    val activitiesSet: Set<String>? = null,
    val countryCode: String? = null,
    val location: ServerBasicLocation? = null,
    val timezone: HYPTimeZone? = null,
    val type: ServerLocationType? = null,
    val locationType: LocationType? = null,
    val placeId: String? = null,
)
