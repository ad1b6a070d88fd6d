/*
 * Matches "/agriculture/show" and returns a lambda that asks the injected deep-link executor to
 * switch the main navigation host to the agriculture tab. It can pass a bundle that controls error
 * display. createScheme writes the internal link that this matcher reads, so the path and the
 * parameter name must stay in step between the two.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.agriculture.ui.AgricultureFragment
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.TabChainableIntent
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

/**
 * Supports matching schemes with the following format:
 * ?showError=[Boolean]
 */
internal class OpenAgricultureActionMatcher(
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor,
) : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/agriculture/show") {
            // toBoolean gives true only for "true" in any letter case, and false for any other
            // value. When the parameter is absent the result is null, so no bundle is attached at
            // all.
            val showError = scheme.parameters["showError"]?.toBoolean()
            val tabs = R.id.AgricultureTab
            val intent = TabChainableIntent(
                R.id.mainNavigationFragment,
                tabs,
                showError?.let { AgricultureFragment.createShowErrorBundle(it) }
            )
            return { deepLinkIntentExecutor.execute(intent, fragment) }
        } else null
    }

    companion object {
        /**
         * A null showError leaves out the query. For example, createScheme(true) ends in
         * "/agriculture/show?showError=true".
         */
        fun createScheme(showError: Boolean? = null): String =
            createPrefixWith(MatcherDomain.Internal) + "/agriculture/show" +
                    (if (showError == null) "" else "?showError=$showError")
    }
}
