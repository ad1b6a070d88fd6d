package co.cyranex.cyranex.infra.onboardingActivity.ui.videoSteps

import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingStepData
import co.cyranex.cyranex.services.analytics.Tracked

/**
 * Stores a static list of the steps used in the onboarding
 */
object OnboardingVideoSteps {
    /**
     * Built on the first getData call and returned from then on; steps run permission first, then
     * set home.
     */
    private var steps : List<OnboardingStepData>? = null

    /**
     * Get the onboarding steps data
     */
    fun getData() = steps ?: listOf(
            OnboardingStepData(factory = { OnboardingVideoPermissionStepFragment() },
                    trackedData = Tracked.Onboarding.Screens.Permissions()),
            OnboardingStepData(factory = { OnboardingVideoSetHomeStepFragment() },
                    trackedData = Tracked.Onboarding.Screens.SaveLocation()))
            .also { steps = it }
}
