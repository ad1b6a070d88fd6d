/*
 * Weather source kinds for activities, where SerialName fixes each constant's serialized text, so
 * renaming a constant leaves the wire format unchanged.
 */
package co.cyranex.cyranex.services.weather.data.activities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActivityWeatherSource {
    @SerialName("realtime")
    Realtime,

    @SerialName("nowcast")
    Nowcast,

    @SerialName("hourly")
    Hourly,

    @SerialName("historicalHourly")
    HistoricalHourly
}
