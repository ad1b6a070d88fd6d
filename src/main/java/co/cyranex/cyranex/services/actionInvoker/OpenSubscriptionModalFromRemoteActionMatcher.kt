/*
 * Turns a scheme with path /iap/open into a deferred action that shows a subscription modal.
 * Matching checks only the path. The returned lambda then launches a coroutine that reads the key
 * query parameter, fetches that remote config string, decodes it as a SubscriptionModal and opens
 * it over the fragment. A missing key or an undecodable value ends the action without showing
 * anything.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.features.subscriptionModal.domain.SubscriptionModal
import co.cyranex.cyranex.features.subscriptionModal.ui.SubscriptionModalFragment
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer
import java.net.URI

// Scheme examples - 
// iap/open?key=subscriber-tooltip-time-and-uv-test
// iap/open?key=subscriber-tooltip-for-universal-hero
class OpenSubscriptionModalFromRemoteActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        // Any other path yields null, meaning this matcher does not handle the scheme.
        if (scheme.path != "/iap/open") return null

        val matcher = this
        return {
            // Remote config is read only when the returned lambda runs, not at match time, and the
            // coroutine is tied to the fragment's lifecycle scope.
            fragment.lifecycleScope.launchAndForget {
                try {
                    val key = scheme.parameters["key"] ?: return@launchAndForget
                    val subscriptionModalAsJsonString = RemoteConfigManager.getNonPredefinedStringParameter(key)
                    val modal = matcher.tryToParseSubscriptionModal(subscriptionModalAsJsonString, key) ?: return@launchAndForget
                    SubscriptionModalFragment.open(fragment, modal)
                }catch (e: Throwable) {
                    // Cancellation is expected when the fragment's lifecycle ends, so it is
                    // dropped without logging a warning.
                    if (e.isCoroutineCancellationException()) return@launchAndForget
                    LoggerFactory.get.warning("OpenSubscriptionModalFromRemoteActionMatcher","Failed to invoke action - $e")
                }
            }
        }
    }

    /**
     * On a decode failure it logs the key and the raw string, then returns null so the caller
     * simply stops.
     */
    private suspend fun tryToParseSubscriptionModal(subscriptionModalAsJsonString: String, remoteVarKey: String): SubscriptionModal? {
        return try {
            JsonSerializer.decodeFromStringOrThrow<SubscriptionModal>(subscriptionModalAsJsonString, JsonSerializer.LogType.EnabledHideEncodedString)
        } catch (e: Exception) {
            LoggerFactory.get.error("OpenSubscriptionModalFromRemoteActionMatcher","Failed to parse remote var value for key [$remoteVarKey] to SubscriptionModal class. subscriptionModalAsJsonString = [$subscriptionModalAsJsonString]")
            return null
        }
    }
}
