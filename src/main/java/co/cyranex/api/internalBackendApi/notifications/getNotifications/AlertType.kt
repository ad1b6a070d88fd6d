package co.cyranex.api.internalBackendApi.notifications.getNotifications

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Gson uses the upper-case names; kotlinx serialization ignores SerializedName, so it uses Prior,
 * Start, End.
 */
@Serializable
enum class AlertType {
    @SerializedName("PRIOR")
    Prior,

    @SerializedName("START")
    Start,

    @SerializedName("END")
    End
}
