/*
 * Data class pairing an option id with its matching Location, compared by value.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import co.cyranex.cyranex.services.locations.domain.Location

data class OptionIdAndMatchingLocation(
    val optionId: String,
    val location: Location
)
