/*
 * Redirects "/alerts/show" to the alert center. It builds a personalfeed link for the Management
 * tab, and when the lambda runs, it passes that link back through ActionInvoker.invoke.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment
import java.net.URI

internal class OpenAlertsActionMatcher : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/alerts/show") {
            // The link is built at match time but is only invoked when the returned lambda runs.
            val matchedScheme = OpenAlertCenterActionMatcher.createSchemeWithData(
                AlertsTabContainerFragment.AlertsTabContainerTab.Management
            )
            return { ActionInvoker.invoke(matchedScheme, fragment) }
        } else null
    }
}
