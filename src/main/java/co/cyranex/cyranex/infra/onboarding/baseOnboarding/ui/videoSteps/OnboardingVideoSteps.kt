/*
 * Defines the ordered video onboarding steps: the permission step, then the set-home step, each
 * paired with the analytics screen tracked for it.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps

import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingStepData
import co.cyranex.cyranex.services.analytics.Tracked

object OnboardingVideoSteps {
    /**
     * A cache that is filled on the first read of data.
     */
    private var steps: List<OnboardingStepData>? = null

    val data: List<OnboardingStepData>
        get() {
            // The first access builds and stores the list, and later reads return that same list.
            // Each entry holds a factory lambda, so a new step fragment is created each time the
            // lambda is invoked.
            return if (steps == null) {
                listOf(
                    OnboardingStepData(
                        stepFragmentCreationFunction = {
                            OnboardingVideoPermissionStepFragment()
                        },
                        analyticsTrackableScreen = Tracked.Onboarding.Screens.Permissions()
                    ),
                    OnboardingStepData(
                        stepFragmentCreationFunction = {
                            OnboardingVideoSetHomeStepFragment()
                        },
                        analyticsTrackableScreen = Tracked.Onboarding.Screens.SaveLocation()
                    )
                ).also { steps = it }
            } else steps ?: listOf()
        }
}
