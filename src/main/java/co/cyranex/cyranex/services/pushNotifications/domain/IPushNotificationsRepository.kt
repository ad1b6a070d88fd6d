/*
 * Contract for reading and storing the session's last push content type.
 */
package co.cyranex.cyranex.services.pushNotifications.domain

interface IPushNotificationsRepository {
    fun getSessionLastPushContentType():PushContentType?
    fun storeLastPushContentType(pushContentType: PushContentType)
}
