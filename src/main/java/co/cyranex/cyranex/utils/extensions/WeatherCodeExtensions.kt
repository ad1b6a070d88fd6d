/*
 * Groups each detailed WeatherCode into a broader WeatherCodeCategory, folding intensity variants
 * such as light and heavy into one bucket.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.views.timeOfDayView.WeatherCodeCategory
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.common.weatherCode.WeatherCode.*

fun WeatherCode.getWeatherCodeCategory() =
    when (this) {
        // The when has no else branch, so a newly added WeatherCode value stops this from
        // compiling until it is mapped here.
        Snow, SnowLight, SnowHeavy, Flurries -> WeatherCodeCategory.Snow
        Rain, RainLight, RainHeavy, Drizzle -> WeatherCodeCategory.Rain
        FreezingRain, FreezingRainLight, FreezingRainHeavy, FreezingDrizzle -> WeatherCodeCategory.FreezingRain
        IcePellets, IcePelletsHeavy, IcePelletsLight -> WeatherCodeCategory.IcePellets
        ThunderStorm -> WeatherCodeCategory.Thunderstorms
        StrongWind,Windy,Breezy -> WeatherCodeCategory.Windy
        FogLight,Fog -> WeatherCodeCategory.Fog
        Cloudy,CloudyMostly,CloudyPartly -> WeatherCodeCategory.Cloudy
        Clear,ClearMostly -> WeatherCodeCategory.Clear
    }
