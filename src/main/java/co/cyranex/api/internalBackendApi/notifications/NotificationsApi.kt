/*
 * Implements the notifications API on top of an injected network call executor and builds a new
 * call object for each request. Each method runs its request inside coroutineScope, so it suspends
 * until the call finishes and any failure reaches the caller.
 */
package co.cyranex.api.internalBackendApi.notifications

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.api.internalBackendApi.notifications.getNotifications.GetNotificationsCall
import co.cyranex.api.internalBackendApi.notifications.getNotifications.GetNotificationsResponse
import co.cyranex.api.internalBackendApi.notifications.getNotifications.Notification
import co.cyranex.api.internalBackendApi.notifications.read.ReadNotificationCall
import co.cyranex.network.INetworkCallExecutor
import kotlinx.coroutines.coroutineScope
import java.util.Date

internal class NotificationsApi(
    private val networkCallExecutor: INetworkCallExecutor
) : INotificationsApi {

    /**
     * Decodes the reply as GetNotificationsResponse and returns only its notifications array.
     */
    override suspend fun getNotifications(since: Date): Array<Notification> =
        coroutineScope {
            networkCallExecutor.executeForInternalBackend(
                GetNotificationsResponse::class,
                GetNotificationsCall(since)
            ).notifications
        }

    /**
     * Uses plain execute and drops any result, so the caller learns only that the call finished or
     * threw.
     */
    override suspend fun readNotification(notificationId: String) {
        coroutineScope { networkCallExecutor.execute(ReadNotificationCall(notificationId)) }
    }
}
