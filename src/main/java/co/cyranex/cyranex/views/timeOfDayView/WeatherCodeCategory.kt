/*
 * Pairs each weather category with one WeatherCode and a fixed integer rank.
 */
package co.cyranex.cyranex.views.timeOfDayView

import co.cyranex.core.common.weatherCode.WeatherCode

/**
 * Ranks are distinct and rise with declaration order, from Windy at 0 to Thunderstorms at 8.
 */
enum class WeatherCodeCategory(val rank: Int, val matchingWeatherCode: WeatherCode) {
    Windy(0, WeatherCode.Windy),
    Clear(1, WeatherCode.Clear),
    Cloudy(2, WeatherCode.Cloudy),
    Fog(3, WeatherCode.Fog),
    Rain(4, WeatherCode.Rain),
    FreezingRain(5, WeatherCode.FreezingRain),
    Snow(6, WeatherCode.Snow),
    IcePellets(7, WeatherCode.IcePellets),
    Thunderstorms(8, WeatherCode.ThunderStorm);
}
