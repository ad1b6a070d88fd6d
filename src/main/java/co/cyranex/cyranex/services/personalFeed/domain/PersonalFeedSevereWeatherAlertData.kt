/*
 * Serializable payload that pairs a severe weather alert with an optional feed location and a flag
 * for the user's own location.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import kotlinx.serialization.Serializable

@Serializable
data class PersonalFeedSevereWeatherAlertData(
    val isUserLocation: Boolean,
    val location: PersonalFeedLocation? = null,
    val severeAlert: SevereWeatherAlert,
)
