/*
 * Rebuilds a HYPNotification from the string extras of a notification Bundle. The action type
 * string selects a HYPNotificationActionType, which then parses the action data string; if either
 * step yields null, the whole result is null. The analytics key, deep-link action and content type
 * are optional: a missing or unparsable value becomes "Unknown" or null instead of failing.
 */
package co.cyranex.cyranex.services.notifications.domain

import android.os.Bundle
import co.cyranex.cyranex.services.notifications.data.HYPNotification
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.pushNotifications.domain.PushContentType
import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.core.serialization.JsonSerializer

internal class NotificationHandler : INotificationHandler {

    override fun getActionTypeAndData(bundle: Bundle?): HYPNotification? {
        if (bundle == null) return null
        val actionType = bundle.getString("HYPActionType")
        val actionData = bundle.getString("HYPActionData")
        val analyticsKey = bundle.getString("HYPAnalyticsKey") ?: "Unknown"
        val action = getActionFromJsonString(bundle.getString("HYPAction"))
        val contentTypeString = bundle.getString("HYPContentType")
        // valueOf is case-sensitive and throws IllegalArgumentException for a name that matches no
        // constant, so that case becomes a null content type.
        val contentType = try {
            contentTypeString?.let { PushContentType.valueOf(contentTypeString) }
        } catch (e: IllegalArgumentException) {
            null
        }

        val actionTypeToHandle = HYPNotificationActionType.getActionTypeByString(actionType)
        val actionDataToHandle = actionTypeToHandle?.getObject(actionData)

        return if (actionTypeToHandle == null || actionDataToHandle == null) null
        else HYPNotification(actionTypeToHandle, actionDataToHandle, analyticsKey, action, contentType)
    }

    @Suppress("SwallowedException")
    private fun getActionFromJsonString(actionJsonString: String?): DeepLinkAction? = try {
        actionJsonString?.takeIf { it.isNotBlank() }
            ?.let { JsonSerializer.decodeFromStringNullableBlocking<DeepLinkAction>(it) }
    } catch (e: Throwable) {
        null
    }

}
