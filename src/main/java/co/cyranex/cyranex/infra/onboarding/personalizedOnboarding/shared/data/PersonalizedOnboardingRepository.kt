/*
 * Implements the onboarding repository by handing the user's selections to the injected API; it
 * keeps no state of its own, so each call goes straight to the API.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.IPersonalizedOnboardingRepository
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingAlert

class PersonalizedOnboardingRepository(private val personalizedOnboardingApi: IPersonalizedOnboardingApi) : IPersonalizedOnboardingRepository {
    override suspend fun getAlerts(userSelections: PersonalizedOnboardingUserSelections): List<PersonalizedOnboardingAlert> {
        val response = personalizedOnboardingApi.getAlerts(userSelections)
        // Callers get only the alertViewModels list, not the response wrapper; finalizeOnboarding,
        // by contrast, returns the API response as is.
        return response.alertViewModels
    }

    override suspend fun finalizeOnboarding(userSelections: PersonalizedOnboardingUserSelections): FinalizePersonalizedOnboardingResponse {
        return personalizedOnboardingApi.finalizeOnboarding(userSelections)
    }
}
