/*
 * Contract for posting, cancelling and checking notifications built from NotificationData, plus
 * the channel ids and names for ongoing and widget-update notifications.
 */
package co.cyranex.cyranex.services.notifications

import android.app.Notification
import android.app.PendingIntent

interface INotificationUtils {
    fun showOngoingNotification(notificationData: NotificationData, intent: PendingIntent?): Int
    fun showLocalNotification(notificationData: NotificationData, intent: PendingIntent?): Int
    fun cancelNotification(notificationId: Int)
    fun isNotificationShowing(notificationId: Int): Boolean
    fun createWidgetUpdateNotification(notificationData: NotificationData): Notification

    /**
     * Ids are the keys channels are registered under and should stay stable; names are the labels
     * users see in system settings.
     */
    companion object {
        const val ONGOING_CHANNEL_ID = "OngoingNotificationChannel"
        const val ONGOING_CHANNEL_NAME = "Ongoing Notifications"
        const val WIDGET_UPDATE_CHANNEL_ID = "WidgetUpdateChannel"
        const val WIDGET_UPDATE_CHANNEL_NAME = "Widget Update"
    }
}
