/*
 * Bundles a notification's action type, its action data and an analytics key into read-only
 * properties that are set once at construction.
 */
package co.cyranex.cyranex.services.notifications.data

import co.cyranex.cyranex.services.notifications.domain.AHYPActionData
import co.cyranex.cyranex.services.pushNotifications.domain.PushContentType
import co.cyranex.cyranex.utils.DeepLinkAction

class HYPNotification(
    val actionType: HYPNotificationActionType,
    val actionData: AHYPActionData,
    val analyticsKey: String,
    val action: DeepLinkAction?,
    val contentType: PushContentType?,

    ) {
    companion object {
        const val TAG = "HYPNotification"
    }

}
