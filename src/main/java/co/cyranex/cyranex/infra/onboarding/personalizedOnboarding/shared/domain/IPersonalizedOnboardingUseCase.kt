/*
 * Declares the personalized onboarding use case. It has the same two suspend signatures, argument
 * and result types as IPersonalizedOnboardingRepository: finalize onboarding from the user
 * selections, or list alerts.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.FinalizePersonalizedOnboardingResponse
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingUserSelections

interface IPersonalizedOnboardingUseCase {

    suspend fun finalizeOnboarding(
        userSelections: PersonalizedOnboardingUserSelections
    ): FinalizePersonalizedOnboardingResponse

    /**
     * Returns a plain list, so an empty list is a possible result.
     */
    suspend fun getAlerts(
        userSelections: PersonalizedOnboardingUserSelections
    ): List<PersonalizedOnboardingAlert>
}
