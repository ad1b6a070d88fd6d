/*
 * Alert kinds keyed by integer codes, each mapping to title, subtitle and icon resources for
 * display. The codes are not contiguous: no member has 5 or 6, and Unknown uses -1.
 */
package co.cyranex.cyranex.services.alerts.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import kotlinx.serialization.Serializable

@Serializable
enum class AlertType(val intValue: Int) {
    Unknown(-1),
    SevereWeather(0),
    PrecipitationOneTime(1),
    PrecipitationAlways(2),
    DailySummary(3),
    ForecastTracker(4),
    Custom(7),
    Lightning(8);

    @get:StringRes
    val titleRes: Int
        get() = when (this) {
            SevereWeather -> R.string.alertscenter_severeforecastname
            // Both precipitation kinds share one title, and their subtitle and icon are shared
            // too.
            PrecipitationOneTime, PrecipitationAlways -> R.string.alertscenter_precipforecastname
            DailySummary -> R.string.alertscenter_dailyforecastname
            // These three have no dedicated text and show the generic unknown-display string here
            // and in the subtitle.
            ForecastTracker, Custom, Unknown -> R.string.core_unknowndisplay
            Lightning -> R.string.alertscenter_lightningname
        }

    @get:StringRes
    val subtitleRes: Int
        get() = when (this) {
            SevereWeather -> R.string.alertscenter_severeforecastdescription
            PrecipitationOneTime, PrecipitationAlways -> R.string.alertscenter_precipforecastdescription
            DailySummary -> R.string.alertscenter_dailyforecastdescription
            ForecastTracker, Custom, Unknown -> R.string.core_unknowndisplay
            Lightning -> R.string.alertscenter_lightningdescription

        }

    @get:DrawableRes
    val imageRes: Int
        get() = when (this) {
            SevereWeather -> R.drawable.ic_severe_weather
            PrecipitationOneTime, PrecipitationAlways -> R.drawable.ic_precipitation_alert
            DailySummary -> R.drawable.ic_tomorrows_forecast
            Lightning -> R.drawable.ic_lightning_alert
            // No icon for these three: 0 is never a valid resource id, so callers must check it
            // before loading.
            ForecastTracker, Custom, Unknown -> 0
        }

    companion object {
        /**
         * Matches on intValue rather than position because the codes skip numbers; an unmatched
         * code such as 5 gives Unknown.
         */
        fun getByIntValue(intValue: Int): AlertType {
            return values().firstOrNull { it.intValue == intValue } ?: Unknown
        }
    }
}
