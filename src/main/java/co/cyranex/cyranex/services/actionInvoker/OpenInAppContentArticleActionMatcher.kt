/*
 * Turns an action URI whose path is exactly "/article/open" into a deferred action that opens the
 * in-app article screen from the given fragment. The url and analyticsId query parameters are
 * required, and shareUrl is optional. Returning null means no match, and nothing is opened until
 * the returned lambda is invoked.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.inAppContent.article.ui.InAppContentArticleFragment
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.extensions.urlDecode
import java.net.URI

private const val PATH = "/article/open"
private const val ARTICLE_URL_PARAMETER_NAME = "url"
private const val ARTICLE_ANALYTICS_ID_PARAMETER_NAME = "analyticsId"
private const val ARTICLE_SHARE_URL_PARAMETER_NAME = "shareUrl"

class OpenInAppContentArticleActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != PATH) return null

        val parameters = scheme.parameters
        // url and shareUrl are URL-decoded, but analyticsId is passed on exactly as read from the
        // query.
        val articleUrl = parameters[ARTICLE_URL_PARAMETER_NAME]?.urlDecode() ?: return null
        val analyticsId = parameters[ARTICLE_ANALYTICS_ID_PARAMETER_NAME] ?: return null
        val shareUrl = parameters[ARTICLE_SHARE_URL_PARAMETER_NAME]?.urlDecode()

        return {
            InAppContentArticleFragment.open(
                fragment,
                articleUrl,
                analyticsId,
                shareUrl
            )
        }
    }
}
