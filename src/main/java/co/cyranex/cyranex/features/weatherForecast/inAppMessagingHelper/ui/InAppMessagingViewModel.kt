/*
 * Passes the use case's current in-app message to the UI as LiveData and forwards message
 * interactions, by id, back to that same use case.
 */
package co.cyranex.cyranex.features.weatherForecast.inAppMessagingHelper.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesUseCase
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage

class InAppMessagingViewModel(private val inAppMessagesUseCase: IInAppMessagesUseCase): ViewModel() {

    /**
     * Captured once at construction; the value may be null.
     */
    val inAppMessages: LiveData<InAppMessage?> = inAppMessagesUseCase.inAppMessage

    fun userInteractedWithMessage(messageId: String) {
        inAppMessagesUseCase.userInteractedWithMessage(messageId)
    }

}
