/*
 * Turns a scheme with path /external-link/open into an action that opens one of a fixed set of web
 * pages, picked by the id query parameter. The id is matched against each ExternalLink's
 * stringValue, and a missing or unknown id gives null, so the scheme is left unhandled. The chosen
 * url is URL-decoded and wrapped in a WebUrlIntent. The injected executor runs it with the
 * captured fragment only when the returned lambda is invoked.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.WebUrlIntent
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI
import java.net.URLDecoder

class OpenExternalLinkActionMatcher(
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor
) : ContextualCyraNexActionMatcher() {
    enum class ExternalLink(val stringValue: String, val url: String) {
        Privacy("privacy", "https://www.weatherco.example/consumer-app-privacy-policy"),
        EULA("eula", "https://www.weatherco.example/consumer-app-agreement"),
        Attribution("attribution", "https://files.weatherco.example/wp-content/uploads/2019/08/data-sources.pdf"),
        Survey("survey", "https://forms.gle/Yr4v8GsGkJSynuwj8"),
        /**
         * This url comes from remote config and is read once, when the enum class is first
         * initialized, not on each match.
         */
        ActivitySuggestion("activitySuggestion", RemoteConfigManager.config.activitySuggestionUrl);

        companion object {
            /**
             * The comparison is exact and case-sensitive, so "privacy" finds Privacy while
             * "Privacy" finds nothing.
             */
            fun getByStringValue(stringValue: String?): ExternalLink? {
                if (stringValue == null) return null
                return values().firstOrNull { it.stringValue == stringValue }
            }
        }
    }

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        when (scheme.path) {
            "/external-link/open" -> {
                val linkType = scheme.parameters["id"]
                val link = ExternalLink.getByStringValue(linkType) ?: return null

                val deepLinkIntent = WebUrlIntent(URLDecoder.decode(link.url, "UTF-8"))
                return { deepLinkIntentExecutor.execute(deepLinkIntent, fragment) }
            }
            else -> return null
        }
    }
}
