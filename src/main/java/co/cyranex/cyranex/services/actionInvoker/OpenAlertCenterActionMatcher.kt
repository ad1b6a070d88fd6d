/*
 * Matches two paths, "/personalfeed/show" and "/alertscenter/show", and returns a lambda that
 * makes the deep-link executor switch the main navigation to the alerts tab. The lambda carries a
 * bundle holding the selected inner tab and an optional item id. createSchemeWithData writes only
 * the personalfeed form, which the path check here accepts.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment.AlertsTabContainerTab
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

/*
 * Supports matching schemes with the following format:
 * ?tab=<AlertsTabContainerTab.rawString>
 */
internal class OpenAlertCenterActionMatcher(
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor,
) : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/personalfeed/show" ||
            scheme.path == "/alertscenter/show"
        ) {
            val parameters = scheme.parameters
            // The raw "tab" value may be null when the key is absent. Turning it into a tab, or a
            // fallback, is left to getFromRawStringOrDefault.
            val tab = AlertsTabContainerFragment.AlertsTabContainerTab
                .getFromRawStringOrDefault(parameters["tab"])
            // The item id is passed on as written and is not checked; it is null when the key is
            // absent.
            val itemServerId = parameters["itemId"]
            val tabs = R.id.AlertsTab
            val intent = TabChainableIntent(
                R.id.mainNavigationFragment,
                tabs,
                AlertsTabContainerFragment.createSelectedTabBundle(tab, itemServerId)
            )
            return { deepLinkIntentExecutor.execute(intent, fragment) }
        } else null
    }

    companion object {
        fun createSchemeWithData(
            alertsTabContainerTab: AlertsTabContainerTab,
            itemServerId: String? = null
        ): String {
            // An item id is written only for the Feed tab with a non-null id. For example, Feed
            // with "42" appends "&itemId=42", while any other tab drops the id.
            val itemServerIdSection = if ((alertsTabContainerTab == AlertsTabContainerTab.Feed) &&
                (itemServerId != null)
            ) "&itemId=$itemServerId" else ""
            return createPrefixWith(MatcherDomain.Internal) +
                    "/personalfeed/show?tab=${alertsTabContainerTab.rawString}" +
                    itemServerIdSection
        }
    }
}
