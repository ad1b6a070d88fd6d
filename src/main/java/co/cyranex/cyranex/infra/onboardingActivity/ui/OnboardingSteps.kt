/*
 * Holds the two-step page list for the base onboarding version, permission request then locations
 * configuration, each with its own Lottie frame window.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

object OnboardingSteps {
    val data = listOf(
        OnboardingStepData(
            stepFragmentCreationFunction = { OnboardingPermissionRequestFragment() },
            animationFrameRange = 440..489
        ),
        OnboardingStepData(
            stepFragmentCreationFunction = { OnboardingLocationsConfigurationStepFragment() },
            animationFrameRange = 540..584
        )
    )
}
