/*
 * Lists the three alert kinds, which kotlinx.serialization reads and writes by their @SerialName
 * strings rather than by the constant names.
 */
package co.cyranex.api.internalBackendApi.notifications.getNotifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire names are upper case.
 */
@Serializable
enum class AlertType {
    @SerialName("PRIOR")
    Prior,

    @SerialName("START")
    Start,

    @SerialName("END")
    End
}
