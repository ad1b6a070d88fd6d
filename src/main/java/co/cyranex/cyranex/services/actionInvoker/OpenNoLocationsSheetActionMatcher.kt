/*
 * Matches the no-location path and returns a deferred action that opens the no-locations prompt
 * from the given fragment; other paths yield null.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.features.noLocationsPrompt.ui.NoLocationsPromptFragment

import java.net.URI

class OpenNoLocationsSheetActionMatcher : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/nolocation/open") return null

        return { NoLocationsPromptFragment.open(fragment) }
    }
}
