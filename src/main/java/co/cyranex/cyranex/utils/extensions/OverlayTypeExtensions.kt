/*
 * Maps each OverlayType to the resources and strings the UI and analytics need for it: a thumbnail
 * drawable, an alternate title, an alternate icon, an analytics name and an identifier string.
 * Each mapping is a separate `when`, so a type's values across them are kept in step by hand.
 * Cyranex is the precipitation layer in every mapping that covers it. All mappings except
 * `identifier` fall back to null or an empty string through `else`, so callers must handle a
 * missing value.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import co.cyranex.core.common.OverlayType

/**
 * Null for WindDirection, Lightning, FireIndex and Dewpoint, and through `else` for Storm, so not
 * every layer has a thumbnail.
 */
@DrawableRes
fun OverlayType.getThumbnail(): Int? =
    when (this) {
        OverlayType.AirQuality -> R.drawable.layer_air_quality
        OverlayType.Cyranex -> R.drawable.layer_precipitation
        OverlayType.Temperature -> R.drawable.layer_temp
        OverlayType.WindDirection -> null
        OverlayType.Pressure -> R.drawable.layer_pressure
        OverlayType.Humidity -> R.drawable.layer_humidity
        OverlayType.Lightning -> null
        OverlayType.FireIndex -> null
        OverlayType.WindSpeed -> R.drawable.layer_wind
        OverlayType.Dewpoint -> null
        OverlayType.SevereWeather -> R.drawable.layer_severeweather
        else -> null
    }

/**
 * Only Cyranex and WindDirection have an alternate title; every other type yields null.
 */
@StringRes
fun OverlayType.getAltTitle(): Int? =
    when (this) {
        OverlayType.AirQuality -> null
        OverlayType.Cyranex -> R.string.all_precipitation
        OverlayType.Temperature -> null
        OverlayType.WindDirection -> R.string.all_wind
        else -> null
    }

/**
 * Only Cyranex and Pressure have an alternate icon; every other type, including ones added later,
 * yields null.
 */
@get:DrawableRes
val OverlayType.altIcon: Int?
    get() = when (this) {
        OverlayType.AirQuality -> null
        OverlayType.Cyranex -> R.drawable.ic_precipitation
        OverlayType.Temperature -> null
        OverlayType.WindDirection -> null
        OverlayType.Pressure -> R.drawable.ic_pressure_alt
        else -> null
    }

/**
 * Lightning, FireIndex, WindSpeed, Dewpoint, SevereWeather and Storm fall into `else` and report
 * an empty string.
 */
val OverlayType.analyticsName: String
    get() = when (this) {
        OverlayType.AirQuality -> "AirQuality"
        OverlayType.Cyranex -> "Precipitation"
        OverlayType.Temperature -> "Temperature"
        OverlayType.WindDirection -> "Wind"
        OverlayType.Pressure -> "Pressure"
        OverlayType.Humidity -> "Humidity"
        else -> ""
    }

/**
 * There is no `else` here, so this `when` must list every OverlayType; adding a type without an
 * entry here fails to compile.
 */
val OverlayType.identifier: String
    get() = when (this) {
        OverlayType.AirQuality -> "airQuality"
        OverlayType.Cyranex -> "tomorrow"
        OverlayType.Temperature -> "temp"
        OverlayType.WindDirection -> "windDirection"
        OverlayType.Pressure -> "pressure"
        OverlayType.Humidity -> "humidity"
        OverlayType.Lightning -> "lightning"
        OverlayType.FireIndex -> "fireIndex"
        OverlayType.WindSpeed -> "windSpeed"
        OverlayType.Dewpoint -> "dewpoint"
        OverlayType.SevereWeather -> "severeWeather"
        OverlayType.Storm -> "storm"
    }
