/*
 * Abstracts storage of whether onboarding still needs showing and whether the in-app purchase
 * modal should follow it.
 */
package co.cyranex.cyranex.services.onboardingFlow.domain

interface IOnboardingFlowRepository {
    fun shouldShowOnboardingFlow(): Boolean
    fun onboardingFlowFinished()
    fun shouldShowIAPModalAfterOnboarding(): Boolean
    fun setShowIAPModalAfterOnboarding()
}
