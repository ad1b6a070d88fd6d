/*
 * Matches "/alertsupdater/open" and returns a lambda that shows AlertsUpdaterBottomSheet on the
 * calling fragment's parent fragment manager.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui.AlertsUpdaterBottomSheet
import co.cyranex.core.extensions.displayHeightPixels
import java.net.URI

internal class OpenAlertsUpdatertActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/alertsupdater/open") {
            {
                val alertsUpdaterBottomSheet = AlertsUpdaterBottomSheet()
                // Each call of the lambda creates a new sheet. Its height argument is 95% of the
                // display height, truncated, so a 2000 px display gives 1900.
                alertsUpdaterBottomSheet.show(
                    fragment.parentFragmentManager,
                    (displayHeightPixels * 0.95).toInt()
                )
            }
        } else null
    }
}
