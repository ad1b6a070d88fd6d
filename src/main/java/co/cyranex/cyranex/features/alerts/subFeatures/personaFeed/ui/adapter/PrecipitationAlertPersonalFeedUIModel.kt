/*
 * Built by PersonalFeedViewModel: a precipitation alert feed item paired with its resolved
 * Location and an unread flag.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedPrecipitationAlertItem

data class PrecipitationAlertPersonalFeedUIModel(
    val alert: PersonalFeedPrecipitationAlertItem,
    val location: Location,
    val isUnread: Boolean,
)
