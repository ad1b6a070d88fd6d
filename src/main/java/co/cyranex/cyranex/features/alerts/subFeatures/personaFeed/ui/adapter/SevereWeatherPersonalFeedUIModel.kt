/*
 * Built by PersonalFeedViewModel: a severe-weather alert feed item paired with its resolved
 * Location and an unread flag.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedSevereWeatherAlertItem

data class SevereWeatherPersonalFeedUIModel(
    val alert: PersonalFeedSevereWeatherAlertItem,
    val location: Location,
    val isUnread: Boolean,
)
