/*
 * Lists the map overlays, each with an English display title, an API identifier, an icon and
 * whether it is drawn as a tiles layer. getTitleResource supplies a localized title separately
 * from the hard-coded title field. Adding a constant needs a new branch in getTitleResource,
 * because its when is exhaustive and will not compile otherwise.
 */
package co.cyranex.core.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.cyranex.core.R

/**
 * Icons are not unique per entry: WindSpeed and WindDirection share one, and AirQuality and
 * SevereWeather share another. An icon therefore cannot identify an overlay.
 */
enum class OverlayType(
    val title: String,
    val apiName: String,
    @DrawableRes val icon: Int,
    val isTilesLayer: Boolean
) {
    /**
     * The entry is named Cyranex, but its apiName and its localized title both refer to
     * precipitation.
     */
    Cyranex(
        title = "CyraNex",
        apiName = "precipitation",
        icon = R.drawable.ic_cc_layer,
        isTilesLayer = true
    ),
    Lightning(
        title = "Lightning",
        apiName = "",
        icon = R.drawable.ic_lightning,
        isTilesLayer = false
    ),
    Temperature(
        title = "Temperature",
        apiName = "temperature",
        icon = R.drawable.ic_temp,
        isTilesLayer = true
    ),
    FireIndex(
        title = "Fire Index",
        apiName = "fire-index",
        icon = R.drawable.ic_fire,
        isTilesLayer = true
    ),
    WindSpeed(
        title = "Wind Speed",
        apiName = "wind-speed",
        icon = R.drawable.ic_wind_speed,
        isTilesLayer = true
    ),
    WindDirection(
        title = "Wind Direction",
        apiName = "wind-direction",
        icon = R.drawable.ic_wind_speed,
        isTilesLayer = true
    ),
    Pressure(
        title = "Pressure",
        apiName = "pressure",
        icon = R.drawable.ic_pressure,
        isTilesLayer = true
    ),
    Dewpoint(
        title = "Dewpoint",
        apiName = "dewpoint",
        icon = R.drawable.ic_dew_point,
        isTilesLayer = true
    ),
    Humidity(
        title = "Humidity",
        apiName = "humidity",
        icon = R.drawable.ic_humidity,
        isTilesLayer = true
    ),
    AirQuality(
        title = "Air Quality",
        apiName = "us_nowcast_aqi",
        icon = R.drawable.ic_air_quality,
        isTilesLayer = true
    ),
    /**
     * SevereWeather, Storm and Lightning are the only entries with isTilesLayer false, and every
     * other entry is a tiles layer.
     */
    SevereWeather(
        title = "Severe Weather",
        apiName = "severe_weather",
        icon = R.drawable.ic_air_quality,
        isTilesLayer = false
    ),
    Storm(
        title = "Storm",
        apiName = "storm",
        icon = R.drawable.ic_storm,
        isTilesLayer = false
    );

    /**
     * WindDirection maps to the generic wind string, while WindSpeed has its own. As with Cyranex,
     * the localized title can differ from the English title field.
     */
    @StringRes
    fun getTitleResource(): Int {
        return when (this) {
            Cyranex -> R.string.core_precipitation
            Lightning -> R.string.core_lightning
            Temperature -> R.string.core_temperature
            FireIndex -> R.string.core_fireindex
            WindSpeed -> R.string.core_windspeed
            WindDirection -> R.string.core_wind
            Pressure -> R.string.core_pressure
            Dewpoint -> R.string.core_dewpoint
            Humidity -> R.string.core_humidity
            AirQuality -> R.string.core_airquality
            SevereWeather -> R.string.core_severeweather
            Storm -> R.string.core_storm
        }
    }
}
