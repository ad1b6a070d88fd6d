/*
 * Backs a settings screen with two notification switches, push and ongoing weather. Reads go
 * straight to the user and notifications use cases. Each setter acts only when the requested value
 * differs from the current one, tracking an analytics event before writing the change.
 */
package co.cyranex.cyranex.features.pushNotificationsSettings.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase

class PushNotificationsSettingsViewModel(
    private val notificationsUseCase: INotificationsUseCase,
    private val userUseCase: IUserUseCase
) : ViewModel() {


    fun isPushNotificationsEnabled(): Boolean = userUseCase.isNotificationsEnabled
    fun isOngoingNotificationEnabled(): Boolean = notificationsUseCase.isOngoingWeatherNotificationEnabled()

    /**
     * Setting true twice in a row sends one event and one update, because the second call finds no
     * difference.
     */
    fun setOngoingWeatherNotificationEnabled(isShowing: Boolean) {
        if(isOngoingNotificationEnabled() != isShowing) {
            reportAllowOngoingNotifications(isShowing)
            notificationsUseCase.updateOngoingWeatherNotification(isShowing)
        }
    }

    fun setAllowNotifications(isAllowed: Boolean) {
        if(isPushNotificationsEnabled() != isAllowed) {
            // The event is tracked before the write, so it is already sent if
            // setNotificationsEnabled throws.
            reportAllowPushNotifications(isAllowed)
            userUseCase.setNotificationsEnabled(isAllowed)
        }

    }

    private fun reportAllowOngoingNotifications(isAllowed: Boolean) =
        if (isAllowed)
            Tracked.Alerts.Events.AllowOngoingNotificationsOn().track()
        else Tracked.Alerts.Events.AllowOngoingNotificationsOff().track()

    private fun reportAllowPushNotifications(isAllowed: Boolean) =
        if (isAllowed)
            Tracked.Alerts.Events.AllowNotificationsOn().track()
        else Tracked.Alerts.Events.AllowNotificationsOff().track()
}
