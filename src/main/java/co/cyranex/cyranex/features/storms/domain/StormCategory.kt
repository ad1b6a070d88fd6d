/*
 * Lists the storm categories and maps each one to its API name, a numeric severity, a display
 * string resource and a hurricane flag. API names are turned back into categories through the
 * companion lookup, which falls back to Unknown.
 */
package co.cyranex.cyranex.features.storms.domain

import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import kotlinx.serialization.Serializable

@Serializable
enum class StormCategory {
    Unknown,
    Depression,
    Storm,
    Hurricane,
    MajorHurricane,
    ;

    val apiName
        get() = when (this) {
            Unknown -> "UNKNOWN"
            Depression -> "TROPICAL_DEPRESSION"
            Storm -> "TROPICAL_STORM"
            Hurricane -> "HURRICANE"
            MajorHurricane -> "MAJOR_HURRICANE"
        }

    /**
     * Severity rises in declaration order from 0 for Unknown to 4 for MajorHurricane, so it equals
     * the ordinal.
     */
    val severity
        get() = when (this) {
            Unknown -> 0
            Depression -> 1
            Storm -> 2
            Hurricane -> 3
            MajorHurricane -> 4
        }

    @get:StringRes
    val stringRes
        get() = when (this) {
            Unknown -> R.string.all_unknown
            Depression -> R.string.storms_tropicaldepression
            Storm -> R.string.storms_tropicalstorm
            Hurricane -> R.string.storms_hurricane
            MajorHurricane -> R.string.storms_majorhurricane
        }

    val isHurricane
        get() = when (this) {
            Unknown, Depression, Storm -> false
            Hurricane, MajorHurricane -> true
        }

    companion object {
        val DEFAULT = Unknown

        fun getByStringApiNameOrDefault(apiName: String): StormCategory {
            // The match is exact, so a lower-case "hurricane" or any unrecognised name returns
            // Unknown instead of throwing.
            return values().firstOrNull { it.apiName == apiName } ?: DEFAULT
        }
    }
}
