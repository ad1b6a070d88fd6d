/*
 * Combines an alert type's stored flags with the notification state that the caller passes in.
 */
package co.cyranex.cyranex.services.alertsSettings.data

interface IAlertTypeSettings {
    val isPushEnabled: Boolean
    val isAlertCenterEnabled: Boolean

    fun isPushActuallyEnabled(areNotificationsEnabled: Boolean): Boolean =
        isPushEnabled && areNotificationsEnabled

    /**
     * Alert center on its own is enough. With push on, notifications off and alert center off, the
     * result is false.
     */
    fun isEnabled(areNotificationsEnabled: Boolean): Boolean =
        isAlertCenterEnabled || isPushActuallyEnabled(areNotificationsEnabled)
}
