/*
 * Matches the locations configuration path and returns a deferred action that opens the onboarding
 * locations configuration step from the given fragment; any other path yields null.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingLocationsConfigurationStepFragment

import java.net.URI

class OpenLocationsConfigurationActionMatcher : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/locationsConfiguration/show") return null

        return { OnboardingLocationsConfigurationStepFragment.open(fragment) }
    }
}
