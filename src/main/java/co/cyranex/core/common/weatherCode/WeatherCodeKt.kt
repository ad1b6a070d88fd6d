/*
 * Threshold functions that turn a precipitation amount or a cloud cover value into a WeatherCode
 * for the companion methods of WeatherCode. In each function the bands are tested from heaviest
 * down, so the first bound met wins.
 */
@file:JvmName("WeatherCodeKt")

package co.cyranex.core.common.weatherCode

/**
 * Cloud cover is truncated by toInt, so 61.9 becomes 61 and gives CloudyPartly. Values under 12,
 * negatives included, and a missing reading all give Clear.
 */
internal fun handleClouds(point: IHasWeatherCode): WeatherCode {
    val cloudCover = point.clouds?.amount?.toInt()
    if (cloudCover != null) {
        return when (cloudCover) {
            in 88..Int.MAX_VALUE -> WeatherCode.Cloudy
            in 75..87 -> WeatherCode.Cloudy
            in 62..74 -> WeatherCode.CloudyMostly
            in 50..61 -> WeatherCode.CloudyPartly
            in 37..49 -> WeatherCode.CloudyPartly
            in 25..36 -> WeatherCode.ClearMostly
            in 12..24 -> WeatherCode.ClearMostly
            else -> WeatherCode.Clear
        }
    }
    return WeatherCode.Clear
}

/**
 * Examples: 3.0 gives Rain, and 1.0 gives RainLight. The 0.5 test needs no upper bound because
 * earlier branches already took 2.5 and above. Anything under 0.5 gives Drizzle.
 */
internal fun handleRainPrecipitation(amount: Double): WeatherCode {
    return when {
        amount >= 50 -> WeatherCode.ThunderStorm
        amount < 50 && amount >= 10 -> WeatherCode.RainHeavy
        amount < 10 && amount >= 2.5 -> WeatherCode.Rain
        amount >= 0.5 -> WeatherCode.RainLight
        else -> WeatherCode.Drizzle
    }
}

internal fun handleSnowPrecipitation(amount: Double): WeatherCode {
    return when {
        amount >= 2.5 -> WeatherCode.SnowHeavy
        amount < 2.5 && amount >= 1.25 -> WeatherCode.Snow
        amount >= 0.5 -> WeatherCode.SnowLight
        else -> WeatherCode.Flurries
    }
}

/**
 * Has only three bands, so anything under 2.5, even zero, gives IcePelletsLight.
 */
internal fun handleIcePelletsPrecipitation(amount: Double): WeatherCode {
    return when {
        amount >= 10 -> WeatherCode.IcePelletsHeavy
        amount < 10 && amount >= 2.5 -> WeatherCode.IcePellets
        else -> WeatherCode.IcePelletsLight
    }
}

internal fun handleFreezingRainPrecipitation(amount: Double): WeatherCode {
    return when {
        amount >= 10 -> WeatherCode.FreezingRainHeavy
        amount < 10 && amount >= 2.5 -> WeatherCode.FreezingRain
        amount >= 0.5 -> WeatherCode.FreezingRainLight
        else -> WeatherCode.FreezingDrizzle
    }
}
