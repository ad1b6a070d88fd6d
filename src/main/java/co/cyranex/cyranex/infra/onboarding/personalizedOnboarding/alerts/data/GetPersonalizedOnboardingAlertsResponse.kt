/*
 * Serializable payload whose single field holds the personalized onboarding alerts, decoded with
 * kotlinx.serialization.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.data

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingAlert
import kotlinx.serialization.Serializable

@Serializable
data class GetPersonalizedOnboardingAlertsResponse(
    val alertViewModels: List<PersonalizedOnboardingAlert>
)
