/*
 * Converts settings between the server's wire form and the app-facing SettingsResponse. Reading
 * goes through toSettingsResponse, which turns the wire units into a UnitSystem. Writing goes
 * through fromSettingsResponse, which does the reverse before the save call sends it. The mute
 * flags pass through unchanged in both directions, null included.
 */
package co.cyranex.api.internalBackendApi.users.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire shape of the settings; kotlinx maps the JSON keys units and notificationsMuted onto these
 * fields.
 */
@Serializable
class InternalBackendSettingsResponse(
    @SerialName("units")
    val internalBackendUnitSystem: InternalBackendUnitSystem,
    @SerialName("notificationsMuted")
    val notificationsMuted: NotificationsMuted?,
) {

    fun toSettingsResponse() =
        SettingsResponse(
            units = internalBackendUnitSystem.unitSystem,
            notificationsMuted = notificationsMuted,
        )

    companion object {
        fun fromSettingsResponse(settingsResponse: SettingsResponse) =
            InternalBackendSettingsResponse(
                internalBackendUnitSystem = InternalBackendUnitSystem.fromUnitSystem(settingsResponse.units),
                notificationsMuted = settingsResponse.notificationsMuted
            )
    }
}
