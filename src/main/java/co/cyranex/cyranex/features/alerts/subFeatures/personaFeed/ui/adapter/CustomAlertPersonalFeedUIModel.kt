/*
 * Built by PersonalFeedViewModel: a custom alert feed item paired with its resolved Location and
 * an unread flag.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.adapter

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedCustomAlertItem

data class CustomAlertPersonalFeedUIModel(
    val alert: PersonalFeedCustomAlertItem,
    val location: Location,
    val isUnread: Boolean,
)
