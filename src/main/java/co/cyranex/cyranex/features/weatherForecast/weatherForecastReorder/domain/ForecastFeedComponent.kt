/*
 * Lists the kinds of component in the forecast feed, each paired with the string name that stands
 * for it in serialized data. A custom serializer handles encoding. getByStringApiNameOrDefault
 * maps a name back to its entry and falls back to Unknown when no entry matches.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer
import kotlinx.serialization.Serializable

@Serializable(ForecastFeedComponentSerializer::class)
enum class ForecastFeedComponent(val apiName: String) {
    Unknown(apiName = "unknown"),
    ForecastRealtime("forecastRealtime"),
    SevereWeatherCard("severeWeatherCard"),
    LightningsCard("lightningsCard"),
    NowcastCard("nowcastCard"),
    HourlySummaryCard("hourlySummaryCard"),
    HealthCard("healthCard"),
    PollenCard("pollenCard"),
    AdSmallCard("adSmallCard"),
    ActivitiesCard("activitiesCard"),
    DailyCard("dailyCard"),
    AdLargeCard("adLargeCard"),
    EmbeddedInAppMessage("embeddedInAppMessage"),
    IAPTableCard("iapTableCard"),
    SnowAccumulationCard("snowAccCard"),
    MapCard("mapCard"),
    ReportCard("reportCard");

    companion object {
        val DEFAULT = Unknown
        /**
         * Scans the entries in declaration order for an exact, case-sensitive match. For example,
         * "snowAccCard" gives SnowAccumulationCard, while "snowAccumulationCard" or "" gives
         * Unknown.
         */
        fun getByStringApiNameOrDefault(apiName: String) = values().firstOrNull {it.apiName == apiName} ?: DEFAULT
    }
}
