/*
 * Opens the forecast tab by building a TabChainableIntent that targets the main navigation
 * fragment with the forecast tab selected, then handing it to the injected deep-link executor
 * together with the calling fragment.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent

class OpenForecastActionExecutor(
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor,
) {
    /**
     * navOptions defaults to null and goes into the intent unchanged.
     */
    fun execute(fragment: Fragment, navOptions: NavOptions? = null) {
        deepLinkIntentExecutor.execute(
            TabChainableIntent(
                destinationId = R.id.mainNavigationFragment,
                selectedTabMenuId = R.id.ForecastTab,
                navOptions = navOptions
            ), fragment
        )
    }
}
