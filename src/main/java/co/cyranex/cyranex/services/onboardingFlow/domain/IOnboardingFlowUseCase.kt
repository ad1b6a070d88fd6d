/*
 * Domain contract mirroring the repository's onboarding and purchase-modal queries and updates,
 * for callers that use the use case instead of storage.
 */
package co.cyranex.cyranex.services.onboardingFlow.domain

interface IOnboardingFlowUseCase {
    fun shouldShowOnboardingFlow(): Boolean
    fun onboardingFlowFinished()
    fun shouldShowIAPModalAfterOnboarding(): Boolean
    fun setShowIAPModalAfterOnboarding()
}
