/*
 * Each severity level carries its own color, label string and badge drawable, and also a numeric
 * rank and a separate map badge; Extreme and Severe share the same color and list badge, so only
 * these two derived values tell them apart.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.domain

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import kotlinx.serialization.Serializable

@Serializable
enum class Severity (
    @ColorRes val color: Int,
    @StringRes val stringResource: Int,
    @DrawableRes val badgeImageResource: Int
){

    Unknown(R.color.SevereWeather_SeverityUnknown, R.string.severeweather_undefined, R.drawable.ic_severe_unknown),
    Extreme(R.color.SevereWeather_Severity3, R.string.severeweather_extreme, R.drawable.ic_severe_warning),
    Severe(R.color.SevereWeather_Severity3, R.string.severeweather_severe, R.drawable.ic_severe_warning),
    Moderate(R.color.SevereWeather_Severity2, R.string.all_moderate, R.drawable.ic_moderate_warning),
    Minor(R.color.SevereWeather_Severity1, R.string.severeweather_minor, R.drawable.ic_minor_warning);


    /**
     * Rank from 0 for Unknown up to 4 for Extreme, so for example Severe (3) outranks Moderate (2)
     * even though the declaration order differs.
     */
    val numericalSeverity get() = when (this) {
        Extreme -> 4
        Severe -> 3
        Moderate -> 2
        Minor -> 1
        Unknown -> 0
    }

    /**
     * Severe and Extreme fall into one branch and get the same map badge.
     */
    @get:DrawableRes
    val mapBadgeImageResource get() = when (this) {
        Severe, Extreme -> R.drawable.severity_severe
        Moderate -> R.drawable.severity_moderate
        Minor -> R.drawable.severity_minor
        Unknown -> R.drawable.severity_unknown
    }
}
