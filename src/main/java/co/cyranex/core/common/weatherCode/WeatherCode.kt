/*
 * Defines the weather conditions the app can show, each tied to a serialized string, a display
 * name, and day, night and large icons. getWeatherCode and getWeatherCodeForTimelinePoint classify
 * a point in two stages. They first read its precipitation type and amount and pass the amount to
 * one of the threshold functions in WeatherCodeKt. If either value is missing, or the type is not
 * one of the four handled, they fall back to cloud cover instead. displayNameResource,
 * imageResource and imageResourceLarge have no else branch, so a new entry needs a branch in each.
 */
package co.cyranex.core.common.weatherCode

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.cyranex.core.R
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeatherCode {
    @SerialName("freezing_rain_heavy")
    FreezingRainHeavy,
    @SerialName("freezing_rain")
    FreezingRain,
    @SerialName("freezing_rain_light")
    FreezingRainLight,
    @SerialName("freezing_drizzle")
    FreezingDrizzle,
    @SerialName("ice_pellets_heavy")
    IcePelletsHeavy,
    @SerialName("ice_pellets")
    IcePellets,
    @SerialName("ice_pellets_light")
    IcePelletsLight,
    @SerialName("snow_heavy")
    SnowHeavy,
    @SerialName("snow")
    Snow,
    @SerialName("snow_light")
    SnowLight,
    @SerialName("flurries")
    Flurries,
    @SerialName("tstorm")
    ThunderStorm,
    @SerialName("rain_heavy")
    RainHeavy,
    @SerialName("rain")
    Rain,
    @SerialName("rain_light")
    RainLight,
    @SerialName("drizzle")
    Drizzle,
    @SerialName("strong_wind")
    StrongWind,
    @SerialName("windy")
    Windy,
    @SerialName("breezy")
    Breezy,
    @SerialName("fog_light")
    FogLight,
    @SerialName("fog")
    Fog,
    @SerialName("cloudy")
    Cloudy,
    @SerialName("mostly_cloudy")
    CloudyMostly,
    @SerialName("partly_cloudy")
    CloudyPartly,
    @SerialName("mostly_clear")
    ClearMostly,
    @SerialName("clear")
    Clear;

    companion object {
        /**
         * Same steps as getWeatherCode but typed for HYPTimelinePoint; since handleClouds accepts
         * it, the point is also an IHasWeatherCode. Editing branches or order in one of the two
         * methods without the other makes them classify the same data differently.
         */
        fun getWeatherCodeForTimelinePoint(point: HYPTimelinePoint): WeatherCode {
            val precipitationType = point.precipitationType?.value
            // The amount is always read under the Celsius unit setting, so the fixed thresholds in
            // the handle functions are compared against one unit setting.
            val precipitationIntensity =
                point.precipitation?.getForWeatherUnits(WeatherUnits.Celsius)?.amount
            // Both values are required: a type with no amount, or an amount with no type, is
            // classified by cloud cover alone.
            if (precipitationType == null || precipitationIntensity == null) {
                return handleClouds(point)
            }

            when (precipitationType) {
                PrecipitationType.Rain -> return handleRainPrecipitation(precipitationIntensity)
                PrecipitationType.Snow -> return handleSnowPrecipitation(precipitationIntensity)
                PrecipitationType.IcePellets -> return handleIcePelletsPrecipitation(
                    precipitationIntensity
                )

                PrecipitationType.FreezingRain -> return handleFreezingRainPrecipitation(
                    precipitationIntensity
                )

                else -> return handleClouds(point)
            }
        }

        /**
         * Example: type Rain with amount 12.0 goes to handleRainPrecipitation and yields
         * RainHeavy, and Snow with 1.0 yields SnowLight. Any other type, or a missing value,
         * yields one of the cloud codes from Cloudy to Clear. None of these paths returns a wind
         * or fog entry.
         */
        fun getWeatherCode(point: IHasWeatherCode): WeatherCode {
            val precipitationType = point.precipitationType?.value
            val precipitationIntensity =
                point.precipitation?.getForWeatherUnits(WeatherUnits.Celsius)?.amount
            if (precipitationType == null || precipitationIntensity == null) {
                return handleClouds(point)
            }

            when (precipitationType) {
                PrecipitationType.Rain -> return handleRainPrecipitation(precipitationIntensity)
                PrecipitationType.Snow -> return handleSnowPrecipitation(precipitationIntensity)
                PrecipitationType.IcePellets -> return handleIcePelletsPrecipitation(
                    precipitationIntensity
                )

                PrecipitationType.FreezingRain -> return handleFreezingRainPrecipitation(
                    precipitationIntensity
                )

                else -> return handleClouds(point)
            }
        }

        /**
         * Holds all 26 entries in the same order as the declaration, from heavy freezing rain down
         * to clear, so an entry's index here equals its ordinal. An entry added to the enum must
         * also be added here, in the matching position, or it is missing from this list.
         */
        val orderedPriority = listOf(
            FreezingRainHeavy,
            FreezingRain,
            FreezingRainLight,
            FreezingDrizzle,
            IcePelletsHeavy,
            IcePellets,
            IcePelletsLight,
            SnowHeavy,
            Snow,
            SnowLight,
            Flurries,
            ThunderStorm,
            RainHeavy,
            Rain,
            RainLight,
            Drizzle,
            StrongWind,
            Windy,
            Breezy,
            FogLight,
            Fog,
            Cloudy,
            CloudyMostly,
            CloudyPartly,
            ClearMostly,
            Clear
        )
    }

    /**
     * Maps each entry to its own string resource, and the three wind entries are told apart here
     * even though they share an icon.
     */
    @get:StringRes
    val displayNameResource: Int get() {
        return when (this) {
            FreezingRainHeavy -> R.string.core_heavyfreezingrain
            FreezingRain -> R.string.core_freezingrain
            FreezingRainLight -> R.string.core_lightfreezingrain
            FreezingDrizzle -> R.string.core_freezingraindrizzle
            IcePelletsHeavy -> R.string.core_heavyicepellets
            IcePellets -> R.string.core_icepellets
            IcePelletsLight -> R.string.core_lighticepellets
            SnowHeavy -> R.string.core_heavysnow
            Snow -> R.string.core_snow
            SnowLight -> R.string.core_lightsnow
            Flurries -> R.string.core_flurries
            ThunderStorm -> R.string.core_thunderstorm
            RainHeavy -> R.string.core_heavyrain
            Rain -> R.string.core_rain
            RainLight -> R.string.core_lightrain
            Drizzle -> R.string.core_drizzle
            StrongWind -> R.string.core_strongwind
            Windy -> R.string.core_windy
            Breezy -> R.string.core_breezy
            FogLight -> R.string.core_lightfog
            Fog -> R.string.core_fog
            Cloudy -> R.string.core_cloudy
            CloudyMostly -> R.string.core_mostlycloudy
            CloudyPartly -> R.string.core_partlycloudy
            ClearMostly -> R.string.core_mostlyclear
            Clear -> R.string.core_clear
        }
    }

    /**
     * StrongWind, Windy and Breezy all return ic_wind; every other entry has its own drawable.
     */
    @get:DrawableRes
    val imageResource: Int get() {
        return when (this) {
            FreezingRainHeavy -> R.drawable.ic_freezing_rain_heavy
            FreezingRain -> R.drawable.ic_freezing_rain
            FreezingRainLight -> R.drawable.ic_freezing_rain_light
            FreezingDrizzle -> R.drawable.ic_freezing_rain_drizzle
            IcePelletsHeavy -> R.drawable.ic_heavy_ice_pellets
            IcePellets -> R.drawable.ic_ice_pellets
            IcePelletsLight -> R.drawable.ic_light_ice_pellets
            SnowHeavy -> R.drawable.ic_heavy_snow
            Snow -> R.drawable.ic_snow
            SnowLight -> R.drawable.ic_light_snow
            Flurries -> R.drawable.ic_flurries
            ThunderStorm -> R.drawable.ic_thunderstorm
            RainHeavy -> R.drawable.ic_heavy_rain
            Rain -> R.drawable.ic_rain
            RainLight -> R.drawable.ic_light_rain
            Drizzle -> R.drawable.ic_rain_drizzle
            StrongWind -> R.drawable.ic_wind
            Windy -> R.drawable.ic_wind
            Breezy -> R.drawable.ic_wind
            FogLight -> R.drawable.ic_light_fog
            Fog -> R.drawable.ic_fog
            Cloudy -> R.drawable.ic_cloudy
            CloudyMostly -> R.drawable.ic_mostly_cloudy
            CloudyPartly -> R.drawable.ic_partly_cloudy
            ClearMostly -> R.drawable.ic_partly_clear
            Clear -> R.drawable.ic_clear
        }
    }

    /**
     * Only CloudyMostly, CloudyPartly, ClearMostly and Clear have night artwork. Every other
     * entry, Cloudy included, falls back to imageResource; for example, Rain at night still gives
     * ic_rain.
     */
    @get:DrawableRes
    val nightTimeImageResource: Int get() {
        return when (this) {
            CloudyMostly -> R.drawable.ic_mostly_cloudy_night
            CloudyPartly -> R.drawable.ic_partly_cloudy_night
            ClearMostly -> R.drawable.ic_partly_clear_night
            Clear -> R.drawable.ic_clear_night
            else -> imageResource
        }
    }

    /**
     * Large counterpart of imageResource with the same pairing, including one shared drawable for
     * the three wind entries.
     */
    @get:DrawableRes
    val imageResourceLarge: Int get() {
        return when (this) {
            FreezingRainHeavy -> R.drawable.ic_freezing_rain_heavy_large
            FreezingRain -> R.drawable.ic_freezing_rain_large
            FreezingRainLight -> R.drawable.ic_freezing_rain_light_large
            FreezingDrizzle -> R.drawable.ic_freezing_rain_drizzle_large
            IcePelletsHeavy -> R.drawable.ic_heavy_ice_pellets_large
            IcePellets -> R.drawable.ic_ice_pellets_large
            IcePelletsLight -> R.drawable.ic_light_ice_pellets_large
            SnowHeavy -> R.drawable.ic_heavy_snow_large
            Snow -> R.drawable.ic_snow_large
            SnowLight -> R.drawable.ic_light_snow_large
            Flurries -> R.drawable.ic_flurries_large
            ThunderStorm -> R.drawable.ic_thunderstorm_large
            RainHeavy -> R.drawable.ic_heavy_rain_large
            Rain -> R.drawable.ic_rain_large
            RainLight -> R.drawable.ic_light_rain_large
            Drizzle -> R.drawable.ic_rain_drizzle_large
            StrongWind -> R.drawable.ic_wind_large
            Windy -> R.drawable.ic_wind_large
            Breezy -> R.drawable.ic_wind_large
            FogLight -> R.drawable.ic_light_fog_large
            Fog -> R.drawable.ic_fog_large
            Cloudy -> R.drawable.ic_cloudy_large
            CloudyMostly -> R.drawable.ic_mostly_cloudy_large
            CloudyPartly -> R.drawable.ic_partly_cloudy_large
            ClearMostly -> R.drawable.ic_partly_clear_large
            Clear -> R.drawable.ic_clear_large
        }
    }

    /**
     * Same four night overrides as nightTimeImageResource, but falls back to imageResourceLarge,
     * so a large slot never receives a small icon.
     */
    @get:DrawableRes
    val nightTimeImageResourceLarge: Int get() {
        return when (this) {
            CloudyMostly -> R.drawable.ic_mostly_cloudy_night_large
            CloudyPartly -> R.drawable.ic_partly_cloudy_night_large
            ClearMostly -> R.drawable.ic_partly_clear_night_large
            Clear -> R.drawable.ic_clear_night_large
            else -> imageResourceLarge
        }
    }
}
