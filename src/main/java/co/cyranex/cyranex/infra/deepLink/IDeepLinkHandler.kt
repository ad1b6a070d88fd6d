/*
 * Contract for acting on a deep link delivered as an Android Bundle.
 */
package co.cyranex.cyranex.infra.deepLink

import android.os.Bundle

interface IDeepLinkHandler {
    fun handleDeepLinkBundle(bundle: Bundle)
}
