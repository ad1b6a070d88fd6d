/*
 * Backs an in-app message modal. The host assigns the message and the interstitial data, and the
 * methods then record user interaction, report analytics events, and turn the message's action
 * string into a deep link that runs against a fragment. Every method reads the two lateinit
 * properties, so both must be set first.
 */
package co.cyranex.cyranex.services.inAppMessaging.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.infra.deepLink.IDeepLinkIntentExecutor
import co.cyranex.cyranex.infra.deepLink.PopToAndDoIntent
import co.cyranex.cyranex.infra.interstitialFragmentUtils.InterstitialFragmentData
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesUseCase
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessagingAnalytics
import co.cyranex.core.extensions.getStackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import java.net.URI

private const val TAG = "InAppMessageModalViewModel"

class InAppMessageModalViewModel(
    private val inAppMessagesUseCase: IInAppMessagesUseCase,
    private val deepLinkIntentExecutor: IDeepLinkIntentExecutor
) : ViewModel() {
    /**
     * Both properties must be assigned before any method is called, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inAppMessage: InAppMessage
    lateinit var interstitialFragmentData: InterstitialFragmentData

    fun userInteractedWithMessage() {
        inAppMessagesUseCase.userInteractedWithMessage(inAppMessage.id)
    }

    fun reportInAppMessageActionExecuted() {
        InAppMessagingAnalytics.reportInAppMessageActionExecuted(inAppMessage)
    }

    fun reportInAppMessageDismissed() {
        InAppMessagingAnalytics.reportInAppMessageDismissed(inAppMessage)
    }

    fun popToAndDo(fragment: Fragment) {
        // If the action string cannot be parsed as a URI, the exception is logged and the method
        // returns without navigating.
        val actionUri = try {
            URI(inAppMessage.action)
        } catch (e: Exception) {
            LoggerFactory.get.error(TAG, "Error while parsing action scheme ${inAppMessage.action} - ${e.getStackTraceString()}")
            return
        }

        // The intent pops back to the stored destination, then runs the action URI, and carries
        // the unique result key along.
        deepLinkIntentExecutor.execute(
            PopToAndDoIntent(
                popToDestinationId = interstitialFragmentData.popToDestinationId,
                schemeToDo = actionUri,
                uniqueResultKey = interstitialFragmentData.uniqueResultKey
            ),
            fragment
        )
    }
}
