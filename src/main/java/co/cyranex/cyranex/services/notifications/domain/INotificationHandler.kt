/*
 * Reads a notification's action type and data out of an optional Bundle, returning a
 * HYPNotification or null.
 */
package co.cyranex.cyranex.services.notifications.domain

import android.os.Bundle
import co.cyranex.cyranex.services.notifications.data.HYPNotification

interface INotificationHandler {
    fun getActionTypeAndData(bundle: Bundle?): HYPNotification?
}
