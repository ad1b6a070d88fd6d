/*
 * Lists the kinds of component a forecast feed can hold, each paired with its name in the API. It
 * also maps an incoming name back to its constant, falling back to Unknown when nothing matches.
 * ForecastFeedComponentSerializer handles serialization.
 */
package co.cyranex.cyranex.features.weatherForecast.domain

import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer

import kotlinx.serialization.Serializable

@Serializable(with = ForecastFeedComponentSerializer::class)
enum class ForecastFeedComponent(val apiName: String) {
    Unknown("unknown"),
    ForecastRealtime("forecastRealtime"),
    TodayCard("todayCard"),
    LightningsCard("lightningsCard"),
    NowcastCard("nowcastCard"),
    HourlySummaryCard("hourlySummaryCard"),
    HealthCard("healthCard"),
    PollenCard("pollenCard"),
    AdSmallCard("adSmallCard"),
    ActivitiesCard("activitiesCard"),
    WeekendCard("weekendCard"),
    DailyCard("dailyCard"),
    AdLargeCard("adLargeCard"),
    EmbeddedInAppMessage("embeddedInAppMessage"),
    IAPTableCard("iapTableCard"),
    SnowAccumulationCard("snowAccCard"),
    MapCard("mapCard"),
    ;

    companion object {

        val DEFAULT = Unknown

        /**
         * Scans every constant for an exact, case-sensitive match on apiName, so "snowAccCard"
         * gives SnowAccumulationCard while "SnowAccCard" or "mapcard" gives Unknown.
         */
        fun getByStringApiNameOrDefault(apiName: String): ForecastFeedComponent =
            values().firstOrNull { it.apiName == apiName } ?: DEFAULT
    }
}
