/*
 * Lists the weather quantities the app handles, each tied to a display string resource, the field
 * name used by the API and an optional unit category. A non-null unitType is what lets
 * UnitSystem.unitFor choose a unit for the quantity. Null means no unit system applies, and
 * unitFor returns null. getByApiName maps an API field name back to its entry.
 */
package co.cyranex.core.common

import co.cyranex.core.R

enum class WeatherDataType(
    val displayNameResource: Int,
    val apiName: String,
    val unitType: WeatherUnitType?
) {
    Temperature(R.string.core_temp, "temp", WeatherUnitType.Temperature),
    Wind(R.string.core_wind, "wind_speed", WeatherUnitType.Speed),
    Clouds(R.string.core_clouds, "cloud_cover", null),
    Humidity(R.string.core_humidity, "humidity", null),
    /**
     * API names mix snake_case and camelCase, and getByApiName matches them exactly and
     * case-sensitively, so each must be spelled as the API sends it.
     */
    UV(R.string.core_uv, "uvIndex", null),
    Precipitation(R.string.core_precipitation, "precipitation", WeatherUnitType.Precipitation),
    PrecipitationType(R.string.core_precipitationtype, "precipitation_type", null),
    PrecipitationProbability(R.string.core_chanceofprecipitation, "precipitation_probability", null),
    WindDirection(R.string.core_winddirection, "wind_direction", null),
    FeelsLike(R.string.core_feelslike, "feels_like", WeatherUnitType.Temperature),
    WindGust(R.string.core_windgust, "wind_gust", WeatherUnitType.Speed),
    Dewpoint(R.string.core_dewpoint, "dewpoint", WeatherUnitType.Temperature),
    Visibility(R.string.core_visibility, "visibility", WeatherUnitType.Distance),
    Pressure(R.string.core_pressure, "baro_pressure", WeatherUnitType.Pressure),
    WeatherCode(R.string.core_weather, "weather_code", null),
    Sunset(R.string.core_sunset, "sunset", null),
    Sunrise(R.string.core_sunrise, "sunrise", null),
    /**
     * Unlike Precipitation, both accumulation entries have no unit type, so unitFor gives null for
     * them under every system.
     */
    RainAccumulation(R.string.core_rainaccumulation, "rainAccumulation", null),
    SnowAccumulation(R.string.core_snowaccumulation, "snowAccumulation", null),
    AirQuality(R.string.core_airquality, "epa_aqi", null),
    MoonPhase(R.string.core_moonphase, "moonphase", null),
    ParticulateMatter25(R.string.core_particulatematter25, "particulateMatter25", null),
    ParticulateMatter10(R.string.core_particulatematter10, "particulateMatter10", null),
    PollutantNO2(R.string.core_pollutantno2, "pollutantNO2", null),
    PollutantO3(R.string.core_pollutanto3, "pollutantO3", null),
    PollutantCO(R.string.core_pollutantco, "pollutantCO", null),
    PollutantSO2(R.string.core_pollutantso2, "pollutantSO2", null),
    ObservationTime(R.string.core_timeofday, "observation_time", null);

    companion object {
        /**
         * Linear scan in declaration order that returns the first entry whose apiName matches, or
         * null for an unknown name; values() copies the array on each call.
         */
        fun getByApiName(apiName: String): WeatherDataType? {
            for(type in values()) {
                if(type.apiName == apiName) {
                    return type
                }
            }
            return null
        }
    }
}
