/*
 * Repository contract exposing one nullable in-app message as LiveData, with calls to load
 * messages and report user interaction by id.
 */
package co.cyranex.cyranex.services.inAppMessaging.domain

import androidx.lifecycle.LiveData

interface IInAppMessagesRepository {
    val inAppMessage: LiveData<InAppMessage?>

    fun loadInAppMessages()
    fun userInteractedWithMessage(messageId: String)
}
