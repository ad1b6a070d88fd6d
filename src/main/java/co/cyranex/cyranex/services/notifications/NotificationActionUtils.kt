/*
 * Extracts the notification action type from an argument Bundle.
 */
package co.cyranex.cyranex.services.notifications

import android.os.Bundle

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType

object NotificationActionUtils {
    fun getNotificationActionType(arguments: Bundle): HYPNotificationActionType? {
        // An absent key yields null; a value of another type, or a stored null, makes the cast
        // throw.
        return if (arguments.containsKey(NotificationArguments.HYP_ACTION_TYPE)) {
            arguments.get(NotificationArguments.HYP_ACTION_TYPE) as HYPNotificationActionType
        } else null
    }
}
