/*
 * Passes onboarding work straight to the injected repository. Both suspend methods hand the user's
 * selections on unchanged and return the repository's result as is, with no caching, checks or
 * mapping in between.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.FinalizePersonalizedOnboardingResponse
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingUserSelections

/**
 * Holds no state beyond the repository, and anything the repository throws reaches the caller.
 */
class PersonalizedOnboardingUseCase(private val personalizedOnboardingRepository: IPersonalizedOnboardingRepository) : IPersonalizedOnboardingUseCase {
    override suspend fun getAlerts(userSelections: PersonalizedOnboardingUserSelections): List<PersonalizedOnboardingAlert> = personalizedOnboardingRepository.getAlerts(userSelections)

    override suspend fun finalizeOnboarding(userSelections: PersonalizedOnboardingUserSelections): FinalizePersonalizedOnboardingResponse = personalizedOnboardingRepository.finalizeOnboarding(userSelections)
}
