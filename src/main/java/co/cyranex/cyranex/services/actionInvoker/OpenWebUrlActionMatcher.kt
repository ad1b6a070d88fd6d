/*
 * Matches /url/open schemes that name an external target and returns an action that passes a web
 * URL intent to the deep link executor.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.WebUrlIntent
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.extensions.urlDecode
import java.net.URI
import java.net.URLDecoder

class OpenWebUrlActionMatcher(private val deepLinkIntentExecutor: IDeepLinkIntentExecutor): ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/url/open") return null

        val queryParams = scheme.parameters

        val url = (queryParams["target"] ?: return null).urlDecode() ?: return null

        // isExternal must be present and read as true. toBoolean ignores case and treats any other
        // text as false, and a false value means no match.
        val isExternal = (queryParams["isExternal"] ?: return null).toBoolean()
        if (!isExternal) return null

        // The value that already went through urlDecode is decoded again here as UTF-8
        // form-encoded text, so a plus sign becomes a space.
        val intent = WebUrlIntent(URLDecoder.decode(url, "UTF-8"))

        val matcher = this
        return {
            matcher.deepLinkIntentExecutor.execute(intent, fragment)
        }
    }
}
