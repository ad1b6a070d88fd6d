/*
 * Matches the path /weathernews/view and returns an action that hands the injected deep link
 * executor a tab-chaining intent for the weather news tab, run against the given fragment.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent
import java.net.URI

class OpenWeatherNewsActionMatcher( private val deepLinkIntentExecutor: IDeepLinkIntentExecutor): ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/weathernews/view") return null

        // Built once at match time and reused each time the returned lambda runs.
        val intent = TabChainableIntent(R.id.mainNavigationFragment, R.id.WeatherNewsTab)

        val matcher = this
        return {
            matcher.deepLinkIntentExecutor.execute(intent, fragment)
        }
    }
}
