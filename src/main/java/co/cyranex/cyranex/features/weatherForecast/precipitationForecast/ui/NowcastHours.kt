/*
 * Defines the three hour ranges a nowcast card can show and converts them to and from
 * PrecipitationNowcastTimeline. It also builds a localized label for each range.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline

enum class NowcastHours {
    OneHour,
    ThreeHours,
    SixHours;

    companion object {
        /**
         * None has no range of its own and falls back to OneHour, so
         * getFor(None).precipitationNowcastTimeline gives Nowcast1, not None. Only the other three
         * timelines survive the round trip unchanged.
         */
        fun getFor(precipitationNowcastTimeline: PrecipitationNowcastTimeline) = when (precipitationNowcastTimeline) {
            PrecipitationNowcastTimeline.None -> OneHour
            PrecipitationNowcastTimeline.Nowcast1 -> OneHour
            PrecipitationNowcastTimeline.Nowcast5 -> ThreeHours
            PrecipitationNowcastTimeline.Nowcast15 -> SixHours
        }
    }

    val precipitationNowcastTimeline
        get() = when (this) {
            OneHour -> PrecipitationNowcastTimeline.Nowcast1
            ThreeHours -> PrecipitationNowcastTimeline.Nowcast5
            SixHours -> PrecipitationNowcastTimeline.Nowcast15
        }

    fun getStringRepresentation(context: Context): String {
        val hoursNumber = when(this){
            OneHour -> 1
            ThreeHours -> 3
            SixHours -> 6
        }
        // Passes the plain hour count to the short-suffix format resource; for example, SixHours
        // passes 6.
        return context.getString(R.string.all_hourshortsuffix_format, hoursNumber)
    }

}
