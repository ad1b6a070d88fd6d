/*
 * Passes onboarding queries and updates straight to the repository, except that the purchase modal
 * after onboarding also requires the remote config's arePremiumCuesVisible to be true. The
 * companion holds a process-wide wasOnboardingShown flag that can be switched on once and never
 * back off.
 */
package co.cyranex.cyranex.services.onboardingFlow.domain

import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

class OnboardingFlowUseCase(private val onboardingFlowRepository: IOnboardingFlowRepository) :
    IOnboardingFlowUseCase {
    companion object {
        // Once set, the flag stays set for the lifetime of the process
        var wasOnboardingShown: Boolean = false
            set(value) {
                if (Companion.wasOnboardingShown) return
                field = value
            }
    }

    override fun shouldShowOnboardingFlow() =
        onboardingFlowRepository.shouldShowOnboardingFlow()

    override fun onboardingFlowFinished() = onboardingFlowRepository.onboardingFlowFinished()
    /**
     * Short-circuits, so when premium cues are hidden the repository is not queried at all.
     */
    override fun shouldShowIAPModalAfterOnboarding(): Boolean =
        RemoteConfigManager.config.arePremiumCuesVisible && onboardingFlowRepository.shouldShowIAPModalAfterOnboarding()

    override fun setShowIAPModalAfterOnboarding() =
        onboardingFlowRepository.setShowIAPModalAfterOnboarding()
}
