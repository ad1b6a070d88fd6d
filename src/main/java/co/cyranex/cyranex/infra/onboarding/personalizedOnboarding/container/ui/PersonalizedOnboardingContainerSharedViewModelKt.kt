/*
 * Extension that lets any IInjectable get the shared onboarding container view model through its
 * injector, scoped to the given activity. It returns null when the activity is null or resolution
 * throws.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import androidx.fragment.app.FragmentActivity
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.core.extensions.getStackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModelNow

private const val TAG = "PersonalizedOnboardingContainerSharedViewModel"

fun <T : IInjectable> T.getPersonalizedOnboardingContainerSharedViewModel(
    fragmentActivity: FragmentActivity?
): PersonalizedOnboardingContainerSharedViewModel? {
    return if (fragmentActivity != null) {
        try {
            // Resolved against the activity, so callers passing the same activity get the same
            // instance.
            createInjector().viewModelNow<PersonalizedOnboardingContainerSharedViewModel>(fragmentActivity)
        } catch (e: Throwable) {
            // Any Throwable is logged as a warning and swallowed, so callers must handle null.
            LoggerFactory.get.warning(TAG, "Failed to get PersonalizedOnboardingContainerSharedViewModel - ${e.getStackTraceString()}")
            null
        }
    } else null
}
