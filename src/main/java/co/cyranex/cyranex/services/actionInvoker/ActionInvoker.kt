/*
 * Turns a scheme string or URI into an action by asking each IActionMatcher in list order and
 * running the first non-null action returned. The companion methods reach the ActionInvoker
 * instance through the app injector, resolved on first use, so that instance must be registered
 * before any call. invoke launches work on the app scope, matches on the default dispatcher and
 * runs the action on the main dispatcher. invokeNowOnlyIfImmediate matches and runs on the calling
 * thread.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.rewedigital.katana.Key
import java.net.URI
import kotlin.coroutines.CoroutineContext

internal class ActionInvoker(
    private val actionMatchers: List<IActionMatcher>,
    private val appScopeProvider: IAppScopeProvider,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) {
    companion object {
        /**
         * The instance is looked up in CyraNexApp.appInjector on first access, not when the
         * companion loads.
         */
        private val actionInvokerDelegate = lazy {
            CyraNexApp.appInjector.context.findInstanceOrThrow(
                Key.of(ActionInvoker::class.java, null),
                false
            ).value as ActionInvoker
        }
        private val actionInvoker by actionInvokerDelegate

        fun invokeNowOnlyIfImmediate(schemeString: String, fragment: Fragment? = null) = try {
            matchAndInvokeNowOnlyIfImmediate(URI(schemeString), fragment)
        } catch (throwable: Throwable) {
            LoggerFactory.get.error(
                "ActionInvoker",
                "Failed to invoke action with raw scheme $schemeString - ${throwable.stackTraceString}"
            )
            // Any failure is logged and reported as false, including a scheme string that URI
            // rejects or an exception thrown by the action itself.
            false
        }

        /**
         * Only parsing and launch errors are caught here, because matching and the action run
         * later in the launched coroutine, outside this try.
         */
        fun invoke(schemeString: String, fragment: Fragment) = try {
            invoke(URI(schemeString), fragment)
        } catch (throwable: Throwable) {
            LoggerFactory.get.error(
                "ActionInvoker",
                "Failed to invoke action with raw scheme $schemeString - ${throwable.stackTraceString}"
            )
        }

        fun invoke(scheme: URI, fragment: Fragment) {
            actionInvoker.appScopeProvider.appScope.launchAndForget {
                matchAndInvoke(
                    scheme,
                    fragment
                )
            }
        }

        // Only the first matching action is considered, and it runs only if its matcher is immediate.
        private fun matchAndInvokeNowOnlyIfImmediate(scheme: URI, fragment: Fragment?): Boolean =
            actionInvoker.actionMatchers.firstNotNullOfOrNull { matcher ->
                matcher.match(scheme = scheme, fragment = fragment)?.let { it to matcher }
            }?.let { (action, matcher) ->
                if (matcher.isImmediate) {
                    action()
                    true
                } else {
                    false
                }
            } ?: false

        private suspend fun matchAndInvoke(
            scheme: URI,
            fragment: Fragment
        ) {
            withContext(actionInvoker.defaultDispatcher) {
                val action = actionInvoker.actionMatchers.firstNotNullOfOrNull { matcher ->
                    matcher.match(scheme = scheme, fragment = fragment)
                } ?: return@withContext
                // Matching stays on the default dispatcher, and only the chosen action is switched
                // to the main dispatcher.
                withContext(actionInvoker.mainDispatcher) {
                    action()
                }
            }
        }
    }
}
