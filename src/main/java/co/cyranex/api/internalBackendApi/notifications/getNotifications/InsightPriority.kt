/*
 * Maps priority levels, sent as the numeric strings -1 through 4, to enum constants, and maps each
 * constant to a color resource.
 */
package co.cyranex.api.internalBackendApi.notifications.getNotifications

import androidx.annotation.ColorRes
import co.cyranex.api.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InsightPriority {
    @SerialName("-1")
    NotSet,

    @SerialName("0")
    NoPriority,

    @SerialName("1")
    Low,

    @SerialName("2")
    Medium,

    @SerialName("3")
    High,

    @SerialName("4")
    Urgent;

    /**
     * The when must cover every constant, so a new constant will not compile until it gets a color
     * branch here.
     */
    @get:ColorRes
    val color
        get() = when (this) {
            NotSet -> R.color.insight_priority_not_set
            NoPriority -> R.color.insight_priority_no_priority
            Low -> R.color.insight_priority_low
            Medium -> R.color.insight_priority_medium
            High -> R.color.insight_priority_high
            Urgent -> R.color.insight_priority_urgent
        }
}
