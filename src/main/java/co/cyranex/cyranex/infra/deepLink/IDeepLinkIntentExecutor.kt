/*
 * Contract for carrying out a deep-link intent, which may be null, against a fragment.
 */
package co.cyranex.cyranex.infra.deepLink

import androidx.fragment.app.Fragment

interface IDeepLinkIntentExecutor {
    fun execute(deepLinkIntent: IDeepLinkIntent?, fragment: Fragment)
}
