package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import java.net.URI

class OpenForecastActionMatcher(private val openForecastActionExecutor: OpenForecastActionExecutor) :
    ContextualCyraNexActionMatcher() {
    companion object {
        /**
         * Must produce the same path checked in matchContextualCyraNexScheme, or generated
         * schemes will not match.
         */
        fun createScheme(): String = createPrefixWith(MatcherDomain.Internal) + "/forecast/open"
    }

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/forecast/open") return null
        return { openForecastActionExecutor.execute(fragment) }
    }
}
