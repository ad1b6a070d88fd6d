/*
 * Declares the suspending calls for fetching notifications since a given time and for marking one
 * as read.
 */
package co.cyranex.api.internalBackendApi.notifications

import co.cyranex.api.internalBackendApi.notifications.getNotifications.Notification
import java.util.Date

interface INotificationsApi {
    suspend fun getNotifications(since: Date): Array<Notification>
    suspend fun readNotification(notificationId: String)
}
