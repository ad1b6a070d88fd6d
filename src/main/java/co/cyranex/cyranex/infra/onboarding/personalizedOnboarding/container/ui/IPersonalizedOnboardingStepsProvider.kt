/*
 * Suspending contract that turns selected interest option ids and a starting destination into
 * onboarding steps.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

interface IPersonalizedOnboardingStepsProvider {
    suspend fun getStepsFor(
        selectedInterestsOptionIds: List<String>,
        initialStepDestinationId: Int
    ): List<PersonalizedOnboardingStep>
}
