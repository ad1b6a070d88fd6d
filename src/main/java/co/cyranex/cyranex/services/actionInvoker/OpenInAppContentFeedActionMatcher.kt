/*
 * Maps an action URI with the path "/content-feed/open" to a deferred call that hands a
 * tab-chaining intent and the calling fragment to the injected executor.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent
import java.net.URI

private const val PATH = "/content-feed/open"

class OpenInAppContentFeedActionMatcher(
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor
) : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != PATH) return null
        // The intent is built when the URI matches, but it only runs when the returned lambda is
        // invoked.
        val intent = TabChainableIntent(
            R.id.mainNavigationFragment,
            R.id.WeatherNewsTab
        )
        return { deepLinkIntentExecutor.execute(intent, fragment) }
    }
}
