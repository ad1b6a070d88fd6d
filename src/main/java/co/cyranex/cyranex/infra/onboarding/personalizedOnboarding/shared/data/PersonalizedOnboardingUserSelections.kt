/*
 * Carries the user's onboarding choices, which the repository passes to both API calls.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data

import co.cyranex.cyranex.services.locations.domain.Location
import kotlinx.serialization.Serializable

/**
 * activities is a Set, so duplicate entries collapse, while the other lists keep their duplicates
 * and order.
 */
@Serializable
data class PersonalizedOnboardingUserSelections(val interests: List<String>, val health: List<String>, val activities: Set<String>, val alerts: List<String>, val locations: List<Location>)
