/*
 * Controls the ongoing weather notification. Callers can update it with an optional isShowing
 * value and an optional result listener, both null by default, and can ask whether it is enabled.
 */
package co.cyranex.cyranex.services.notifications.domain

interface INotificationsUseCase {
    interface IOngoingMessageListener {
        fun onSuccess()
        fun onError(throwable: Throwable)
    }

    fun updateOngoingWeatherNotification(
        isShowing: Boolean? = null,
        listener: IOngoingMessageListener? = null
    )

    fun isOngoingWeatherNotificationEnabled(): Boolean
}
