/*
 * Serializable wrapper for a response carrying a list of in-app messages.
 */
package co.cyranex.cyranex.services.inAppMessaging.data

import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import kotlinx.serialization.Serializable

@Serializable
class GetInAppMessagesResponse(val messages: List<InAppMessage>)
