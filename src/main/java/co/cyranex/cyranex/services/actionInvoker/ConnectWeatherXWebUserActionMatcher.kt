/*
 * Matches the /weatherx/connectUser scheme and, when a webUserId query parameter is present,
 * returns an action that connects that web user to the app user. After the connect call, the
 * optional followUrl and navigateUrl values are URL-decoded, and each is passed back to
 * ActionInvoker.invoke as a nested scheme.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.extensions.urlDecode
import java.net.URI

internal class ConnectWeatherXWebUserActionMatcher(
    private val weatherXUseCase: IWeatherXUseCase
) : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(
        scheme: URI,
        fragment: Fragment
    ): (() -> Unit)? {
        if (scheme.path != "/weatherx/connectUser") return null

        val params = scheme.parameters
        val webUserId = params["webUserId"] ?: return null
        val followUrl = params["followUrl"]?.urlDecode()
        val navigateUrl = params["navigateUrl"]?.urlDecode()

        return {
            weatherXUseCase.connectWebToAppUser(webUserId = webUserId)
            followUrl?.let { ActionInvoker.invoke(it, fragment) }
            navigateUrl?.let { ActionInvoker.invoke(it, fragment) }
        }
    }
}
