/*
 * Maps /modal/show URIs to an action that shows an in-app message modal whose JSON is held in
 * remote config. The action runs in the fragment's lifecycleScope. It reads the remote config key
 * from the inAppModalRemoteConfigKey parameter, fetches that string, decodes it into an
 * InAppMessage and opens InAppMessageModalFragment with it.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.ui.InAppMessageModalFragment
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer
import java.net.URI

class ShowModalFromRemoteActionMatcher() : ContextualCyraNexActionMatcher() {


    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/modal/show")
            return null

        // Parameters are read only inside the coroutine, so a URI without the key still matches
        // and yields an action that does nothing.
        return {
            fragment.lifecycleScope.launchAndForget {
                try {
                    val parameters = scheme.parameters
                    val modalRemoteKey = parameters["inAppModalRemoteConfigKey"] ?: return@launchAndForget
                    val modalAsString =
                        RemoteConfigManager.getNonPredefinedStringParameter(modalRemoteKey)
                    val model = tryToParseInAppMessage(modalAsString) ?: return@launchAndForget
                    InAppMessageModalFragment.open(fragment, model)
                } catch (e: Throwable) {
                    // Cancellation, such as when the fragment's lifecycle ends, is dropped without
                    // logging; every other failure is logged as a warning and the modal is not
                    // shown.
                    if (e.isCoroutineCancellationException())
                        return@launchAndForget
                    LoggerFactory.get.warning(tag = "ShowModalFromRemoteActionMatcher", message = "Failed to invoke action - $e")
                }
            }
        }
    }

    /**
     * When decoding yields null, the caller returns without opening the modal.
     */
    private suspend fun tryToParseInAppMessage(inAppMessageAsJsonString: String): InAppMessage? =
        JsonSerializer.decodeFromStringNullable<InAppMessage>(inAppMessageAsJsonString)


    companion object {
        private const val BACKGROUND_LOCATION_IN_APP_MODAL_REMOTE_CONFIG_KEY =
            "background_location_in_app_modal"

        fun createSchemeWithData(inAppModalRemoteVarKey: String) =
            createPrefixWith(MatcherDomain.InApp) + "/modal/show" + "?inAppModalRemoteConfigKey=$inAppModalRemoteVarKey"

        // Sends the scheme for the background-location key through ActionInvoker, together with
        // the given fragment.
        fun showBackgroundLocationModalFromRemote(fragment: Fragment) = ActionInvoker.invoke(
            schemeString = createSchemeWithData(BACKGROUND_LOCATION_IN_APP_MODAL_REMOTE_CONFIG_KEY),
            fragment = fragment
        )
    }
}
