/*
 * Exposes the repository's current in-app message and passes load and interaction calls straight
 * through to the repository, adding no logic of its own.
 */
package co.cyranex.cyranex.services.inAppMessaging.domain

import androidx.lifecycle.LiveData

class InAppMessagesUseCase(
    private val inAppMessagesRepository: IInAppMessagesRepository
) : IInAppMessagesUseCase {

    /**
     * This is the same LiveData object the repository holds, read once at construction, so
     * observers see repository updates directly.
     */
    override val inAppMessage: LiveData<InAppMessage?> = inAppMessagesRepository.inAppMessage

    override fun loadInAppMessages() {
        inAppMessagesRepository.loadInAppMessages()
    }

    override fun userInteractedWithMessage(messageId: String) {
        inAppMessagesRepository.userInteractedWithMessage(messageId)
    }
}
