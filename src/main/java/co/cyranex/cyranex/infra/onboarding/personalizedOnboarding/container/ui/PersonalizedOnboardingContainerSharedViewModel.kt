package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import androidx.fragment.app.FragmentActivity
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModelNow

private const val TAG = "PersonalizedOnboardingContainerSharedViewModel"

/**
 * Returns null when there is no activity or when resolving throws; failures are logged as
 * warnings, not rethrown. Scoped to the activity, so its fragments share one instance.
 */
fun <T : IInjectable> T.getPersonalizedOnboardingContainerSharedViewModel(fragmentActivity: FragmentActivity?): PersonalizedOnboardingContainerSharedViewModel? {
    if (fragmentActivity == null) return null

    return try {
        val injector = createInjector()
        injector.viewModelNow<PersonalizedOnboardingContainerSharedViewModel>(fragmentActivity)
    } catch (e: Throwable) {
        LoggerFactory.get.warning(TAG, "Failed to get $TAG - ${e.stackTraceString}")
        return null
    }
}
