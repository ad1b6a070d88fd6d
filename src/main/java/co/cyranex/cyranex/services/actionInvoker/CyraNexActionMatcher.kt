package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.core.extensions.urlEncode
import java.net.URI

abstract class CyraNexActionMatcher : IActionMatcher {

    companion object {
        // region Varialbes
        private const val CYRANEX_SCHEME_PREFIX = "cyranex://"
        private const val CYRANEX_SCHEME_INTERNAL_DOMAIN = "internal"
        private const val CYRANEX_SCHEME_INAPP_DOMAIN = "inapp"

        private const val PARAMS_START_SIGN = "?"
        private const val PARAMS_ASSIGN_SIGN = "="
        private const val PARAMS_CHAIN_SIGN = "&"
        // endregion

        // region Functions
        fun createPrefixWith(domain: MatcherDomain) : String {
            return "${CYRANEX_SCHEME_PREFIX}${domain.rawValue}"
        }

        fun createSchemeParameters(parameters : List<Pair<String,String>>): String {
            var result = ""
            // Example: pairs (a,x) and (b,y) give "?a=" + encoded x + "&b=" + encoded y. Keys go
            // in unencoded, a value whose encoding is null is left out, and an empty list returns
            // an empty string.
            parameters.forEachIndexed { index, pair ->
                pair.second.urlEncode()?.let { encodedValue ->
                    val prefix = if(index == 0) PARAMS_START_SIGN else PARAMS_CHAIN_SIGN
                    result += "${prefix}${pair.first}${PARAMS_ASSIGN_SIGN}${encodedValue}"
                }
            }
            return result
        }
        // endregion
    }

    // region Variables
    override val isImmediate: Boolean = false
    // endregion

    // region IActionMatcher Implementation
    override fun match(scheme: URI, fragment: Fragment?) : (() -> Unit)? {
        return when {
            // The check runs on the whole URI text, so it is case-sensitive, and any other URI
            // returns null.
            scheme.toString().startsWith(CYRANEX_SCHEME_PREFIX) -> {
                matchCyraNexScheme(scheme, fragment)
            }
            else -> null
        }
    }
    //endregion

    // region Abstract functions
    abstract fun matchCyraNexScheme(scheme: URI, fragment: Fragment?) : (() -> Unit)?
    // endregion

    // region Nested Classes
    enum class MatcherDomain(val rawValue : String) {
        Internal(CYRANEX_SCHEME_INTERNAL_DOMAIN),
        InApp(CYRANEX_SCHEME_INAPP_DOMAIN)
    }
    // endregion
}
