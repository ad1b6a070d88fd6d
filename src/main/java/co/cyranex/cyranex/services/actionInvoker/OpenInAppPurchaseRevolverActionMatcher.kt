/*
 * Builds and matches in-app schemes with path /iapRevolver/show that open the purchase revolver
 * sheet at the page given by itemId, optionally tagged with a referrer.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.RevolverPage
import co.cyranex.cyranex.features.inAppPurchaseRevolver.ui.InAppPurchaseRevolverSheet
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

class OpenInAppPurchaseRevolverActionMatcher : ContextualCyraNexActionMatcher() {
    companion object {
        fun createSchemeWithData(revolverPage: RevolverPage, referrer: String?): String {
            // A null or blank referrer is left out entirely, so the query then carries only
            // itemId.
            val referrerParam = if (referrer.isNullOrBlank()) "" else "&referrer=${referrer}"
            val prefix = createPrefixWith(MatcherDomain.InApp)
            return "${prefix}/iapRevolver/show?itemId=${revolverPage.id}${referrerParam}"
        }
    }

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/iapRevolver/show") return null
        val params = scheme.parameters
        val itemId = params["itemId"]
        val revolverPage = RevolverPage.getByIdOrFirst(itemId)
        // The referrer is passed on unchanged and is null when absent.
        val referrer = params["referrer"]

        return { InAppPurchaseRevolverSheet.show(revolverPage, fragment, referrer) }
    }
}
