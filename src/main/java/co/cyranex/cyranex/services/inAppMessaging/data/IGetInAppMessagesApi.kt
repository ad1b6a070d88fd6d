/*
 * Declares the suspend call that fetches in-app messages from the backend.
 */
package co.cyranex.cyranex.services.inAppMessaging.data

interface IGetInAppMessagesApi {
    suspend fun getInAppMessages(): GetInAppMessagesResponse
}
