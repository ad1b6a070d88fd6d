/*
 * Declares the suspending onboarding API: both calls take the same user selections, one fetching
 * alerts and one finalizing onboarding to receive the feed order.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.data.GetPersonalizedOnboardingAlertsResponse

interface IPersonalizedOnboardingApi {

    suspend fun getAlerts(userSelections: PersonalizedOnboardingUserSelections): GetPersonalizedOnboardingAlertsResponse
    suspend fun finalizeOnboarding(userSelections: PersonalizedOnboardingUserSelections): FinalizePersonalizedOnboardingResponse
}
