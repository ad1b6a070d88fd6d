package co.cyranex.cyranex.services.actionInvoker.triggerAction

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.CyraNexActionMatcher
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.concurrent.launchAndForget
import java.net.URI

class TriggerActionMatcher(
    private val actionInvokerApi: IActionInvokerApi,
    private val appScopeProvider: IAppScopeProvider
) : CyraNexActionMatcher() {

    override val isImmediate: Boolean = true

    /**
     * The fragment may be null, so this action can run without any screen.
     */
    override fun matchCyraNexScheme(scheme: URI, fragment: Fragment?): (() -> Unit)? {
        if (scheme.path != "/triggerAction") return null

        val parameters = scheme.parameters
        val type = parameters["type"] ?: return null
        val payload = parameters["payload"] ?: return null

        // Runs in the app-wide scope and is not awaited; the scheme fetched from the server is
        // then dispatched through the action invoker, without a screen.
        return {
            appScopeProvider.appScope.launchAndForget {
                val response = actionInvokerApi.getScheme(type, payload)
                ActionInvoker.invokeNowOnlyIfImmediate(response.scheme)
            }
        }
    }
}
