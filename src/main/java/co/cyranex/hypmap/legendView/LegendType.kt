/*
 * Lists the map legend kinds and maps each one to a title string resource and to expanded and
 * collapsed legend drawable resources. Each property is an exhaustive `when` over `this`, so
 * adding a constant will not compile until it has a branch in all three getters. The two drawable
 * getters return null for the same six constants, so a legend kind has both images or neither.
 */
package co.cyranex.hypmap.legendView

import co.cyranex.hypmap.R

/**
 * Declaration order fixes `ordinal` and the order of `values()`, but none of the getters here
 * depend on it.
 */
enum class LegendType {
    Rain,
    Snow,
    FreezingRain,
    Sleet,
    Dbz,
    Cyranex,
    Lightning,
    Temperature,
    FireIndex,
    WindSpeed,
    WindDirection,
    Pressure,
    Dewpoint,
    Humidity,
    AirQuality;

    /**
     * Every type has a title string. Cyranex uses the general precipitation title.
     */
    public val titleResource: Int
        get() = when (this) {
            Rain -> {
                R.string.core_rain
            }
            Snow -> {
                R.string.core_snow
            }
            FreezingRain -> {
                R.string.core_freezingrain
            }
            Sleet -> {
                R.string.core_sleet
            }
            Dbz -> {
                R.string.core_dbz
            }
            Cyranex -> {
                R.string.core_precipitation
            }
            Lightning -> {
                R.string.core_lightning
            }
            Temperature -> {
                R.string.core_temperature
            }
            FireIndex -> {
                R.string.core_fireindex
            }
            WindSpeed -> {
                R.string.core_windspeed
            }
            WindDirection -> {
                R.string.core_winddirection
            }
            Pressure -> {
                R.string.core_pressure
            }
            Dewpoint -> {
                R.string.core_dewpoint
            }
            Humidity -> {
                R.string.core_humidity
            }
            AirQuality -> {
                R.string.core_airquality
            }
        }

    /**
     * Null means no legend image. Dbz, Cyranex, Lightning, FireIndex, WindDirection and Dewpoint
     * have none, so callers must handle null.
     */
    public val expandedDrawableResource: Int?
        get() = when (this) {
            Rain -> {
                R.drawable.legend_rain_expanded
            }
            Snow -> {
                R.drawable.legend_snow_expanded
            }
            FreezingRain -> {
                R.drawable.legend_freezing_rain_expanded
            }
            Sleet -> {
                R.drawable.legend_sleet_expanded
            }
            Dbz -> null
            Cyranex -> null
            Lightning -> null
            Temperature -> {
                R.drawable.legend_temperature_expanded
            }
            FireIndex -> null
            WindSpeed -> {
                R.drawable.legend_wind_speed_expanded
            }
            WindDirection -> null
            Pressure -> {
                R.drawable.legend_pressure_expanded
            }
            Dewpoint -> null
            Humidity -> {
                R.drawable.legend_humidity_expanded
            }
            AirQuality -> {
                R.drawable.legend_airquality_expanded
            }
        }

    /**
     * Collapsed counterpart of `expandedDrawableResource`. It returns null for exactly the same
     * six constants and a resource for each of the other nine, so a caller that has handled null
     * for one getter sees the same set here.
     */
    public val collapsedDrawableResource: Int?
        get() = when (this) {
            Rain -> {
                R.drawable.legend_rain_collapsed
            }
            Snow -> {
                R.drawable.legend_snow_collapsed
            }
            FreezingRain -> {
                R.drawable.legend_freezing_rain_collapsed
            }
            Sleet -> {
                R.drawable.legend_sleet_collapsed
            }
            // These null branches must stay in step with the matching branches in
            // `expandedDrawableResource` to keep the both-or-neither pairing.
            Dbz -> null
            Cyranex -> null
            Lightning -> null
            Temperature -> {
                R.drawable.legend_temperature_collapsed
            }
            FireIndex -> null
            WindSpeed -> {
                R.drawable.legend_wind_speed_collapsed
            }
            WindDirection -> null
            Pressure -> {
                R.drawable.legend_pressure_collapsed
            }
            Dewpoint -> null
            Humidity -> {
                R.drawable.legend_humidity_collapsed
            }
            AirQuality -> {
                R.drawable.legend_airquality_collapsed
            }
        }
}
