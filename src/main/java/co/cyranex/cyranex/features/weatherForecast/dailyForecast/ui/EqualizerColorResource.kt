/*
 * Result variant that carries a color resource id instead of an image.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

data class EqualizerColorResource(
    val colorResource: Int
) : EqualizerResource()
