/*
 * App-facing settings: a unit system plus optional mute flags, compared by value.
 */
package co.cyranex.api.internalBackendApi.users.settings

import co.cyranex.core.common.UnitSystem

data class SettingsResponse(
    val units: UnitSystem,
    val notificationsMuted: NotificationsMuted?,
)
