/*
 * Use-case contract with the same members as IInAppMessagesRepository: observe one nullable in-app
 * message, load messages, report interaction by id.
 */
package co.cyranex.cyranex.services.inAppMessaging.domain

import androidx.lifecycle.LiveData

interface IInAppMessagesUseCase {
    val inAppMessage: LiveData<InAppMessage?>

    fun loadInAppMessages()
    fun userInteractedWithMessage(messageId: String)
}
