/*
 * Declares the suspending data operations for personalized onboarding. Both take the same user
 * selections: one finalizes onboarding and returns its response, and the other returns the
 * matching alerts.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.FinalizePersonalizedOnboardingResponse
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingUserSelections

interface IPersonalizedOnboardingRepository {
    /**
     * Must be called from a coroutine or another suspend function.
     */
    suspend fun finalizeOnboarding(
        userSelections: PersonalizedOnboardingUserSelections
    ): FinalizePersonalizedOnboardingResponse

    suspend fun getAlerts(
        userSelections: PersonalizedOnboardingUserSelections
    ): List<PersonalizedOnboardingAlert>
}
