/*
 * Precipitation categories for the chance text; Mixed gets a generic label.
 */
package co.cyranex.cyranex.views.chanceOfPrecipitationType

enum class WeatherCodePrecipitationType {
    Rain,
    Snow,
    FreezingRain,
    IcePellets,
    Mixed
}
