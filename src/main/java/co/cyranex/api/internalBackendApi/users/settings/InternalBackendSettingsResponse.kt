package co.cyranex.api.internalBackendApi.users.settings

import com.google.gson.annotations.SerializedName

/**
 * Wire shape of the settings; Gson maps the JSON keys units and notificationsMuted onto these
 * fields.
 */
class InternalBackendSettingsResponse(
    @SerializedName("units")
    val internalBackendUnitSystem: InternalBackendUnitSystem,
    @SerializedName("notificationsMuted")
    val notificationsMuted: NotificationsMuted?,
) {

    /**
     * notificationsMuted passes through unchanged and may be null.
     */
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
