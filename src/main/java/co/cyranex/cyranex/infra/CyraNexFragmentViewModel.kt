/*
 * Hands a fragment's deep-link intent, with that fragment, straight to the injected executor, so
 * the ViewModel holds the executor rather than the fragment.
 */
package co.cyranex.cyranex.infra

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntent
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor

class CyraNexFragmentViewModel(private val deepLinkIntentExecutor: IDeepLinkIntentExecutor) :
    ViewModel() {

    /**
     * Does no null check of its own: a null intent reaches the executor as is.
     */
    fun executeDeepLinkIntent(deepLinkIntent: IDeepLinkIntent?, fragment: CyraNexFragment) {
        deepLinkIntentExecutor.execute(
            deepLinkIntent = deepLinkIntent,
            fragment = fragment
        )
    }
}
