/*
 * Sets the notifications-enabled flag and reports whether ongoing weather notifications are
 * enabled.
 */
package co.cyranex.cyranex.services.notifications.data

interface INotificationsRepository {
    fun setIsNotificationsEnabled(isNotificationsEnabled: Boolean)
    fun isOngoingWeatherNotificationEnabled(): Boolean
}
