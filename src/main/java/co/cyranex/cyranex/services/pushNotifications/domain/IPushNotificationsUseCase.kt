/*
 * Use-case contract that mirrors the repository's read and store operations.
 */
package co.cyranex.cyranex.services.pushNotifications.domain

interface IPushNotificationsUseCase {
    fun getSessionLastPushContentType():PushContentType?
    fun storeLastPushContentType(pushContentType: PushContentType)
}
