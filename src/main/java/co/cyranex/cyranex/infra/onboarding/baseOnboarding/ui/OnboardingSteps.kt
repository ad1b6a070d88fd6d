/*
 * An ordered list of onboarding steps; each pairs a fragment constructor with a boolean flag and
 * an integer range.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

object OnboardingSteps {
    val data: List<OnboardingStepData> = listOf(
        OnboardingStepData(
            ::OnboardingPermissionRequestFragment,
            false,
            IntRange(440, 489)
        ),
        OnboardingStepData(
            ::OnboardingLocationsConfigurationStepFragment,
            false,
            IntRange(540, 584)
        )
    )
}
