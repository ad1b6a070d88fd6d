/*
 * Supplies the legend for each weather overlay: which legend kinds to show, the numeric range when
 * the overlay has a scale, and the label strings. Fixed reference measurements drive temperature,
 * wind speed, pressure and humidity, with first and last entries as the range. No when here has an
 * else branch, so a new OverlayType must be added to each.
 */
@file:JvmName("OverlayTypeExtensionsKt")

package co.cyranex.hypmap.extensions

import android.content.Context
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPMeasurementFormatter
import co.cyranex.core.common.MinMaxHYPMeasurements
import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.extensions.shouldShowDecimal
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.hypmap.R
import co.cyranex.hypmap.legendView.LegendType

/**
 * Reference temperatures in Fahrenheit; legendMinMaxMeasurements takes -30 and 120 as the range
 * and getLegendLabels converts all three to the display unit.
 */
private val TEMPERATURE_FAHRENHEIT_LEGEND_LABELS =
    listOf(
        HYPMeasurement(-30.0, WeatherUnits.Fahrenheit),
        HYPMeasurement(60.0, WeatherUnits.Fahrenheit),
        HYPMeasurement(120.0, WeatherUnits.Fahrenheit)
    )

/**
 * Wind speed reference values, 0 and 80 mph, used as both the range and the two labels.
 */
private val WIND_SPEED_MPH_LEGEND_LABELS =
    listOf(
        HYPMeasurement(0.0, WeatherUnits.MilePerHour),
        HYPMeasurement(80.0, WeatherUnits.MilePerHour)
    )

/**
 * Pressure reference values in inHg; their order matters because first() and last() give the
 * minimum and maximum.
 */
private val PRESSURE_INHG_LEGEND_LABELS =
    listOf(
        HYPMeasurement(27.6, WeatherUnits.InHg),
        HYPMeasurement(31.1, WeatherUnits.InHg)
    )

/**
 * Humidity percentages; unlike the other lists these are formatted without any unit conversion.
 */
private val HUMIDITY_LEGEND_LABELS =
    listOf(
        HYPMeasurement(0.0, WeatherUnits.Percent),
        HYPMeasurement(100.0, WeatherUnits.Percent)
    )

/**
 * The Cyranex overlay expands to four precipitation legend kinds, SevereWeather and Storm give an
 * empty list, and every other overlay maps to its single matching legend.
 */
val OverlayType.legendTypes: List<LegendType>
    get() = when (this) {
        OverlayType.Cyranex -> listOf(
            LegendType.Rain,
            LegendType.Snow,
            LegendType.Sleet,
            LegendType.FreezingRain
        )
        OverlayType.Temperature -> listOf(LegendType.Temperature)
        OverlayType.WindSpeed -> listOf(LegendType.WindSpeed)
        OverlayType.Humidity -> listOf(LegendType.Humidity)
        OverlayType.Lightning -> listOf(LegendType.Lightning)
        OverlayType.WindDirection -> listOf(LegendType.WindDirection)
        OverlayType.Pressure -> listOf(LegendType.Pressure)
        OverlayType.Dewpoint -> listOf(LegendType.Dewpoint)
        OverlayType.AirQuality -> listOf(LegendType.AirQuality)
        OverlayType.SevereWeather,
        OverlayType.Storm -> listOf()
        OverlayType.FireIndex -> listOf(LegendType.FireIndex)
    }

/**
 * Only overlays with a numeric reference list have a range; everything else gives null, so callers
 * must handle a missing range.
 */
val OverlayType.legendMinMaxMeasurements: MinMaxHYPMeasurements?
    get() = when (this) {
        OverlayType.Temperature -> MinMaxHYPMeasurements(TEMPERATURE_FAHRENHEIT_LEGEND_LABELS.first(),
            TEMPERATURE_FAHRENHEIT_LEGEND_LABELS.last())
        OverlayType.WindSpeed -> MinMaxHYPMeasurements(WIND_SPEED_MPH_LEGEND_LABELS.first(), WIND_SPEED_MPH_LEGEND_LABELS.last())
        OverlayType.Pressure -> MinMaxHYPMeasurements(PRESSURE_INHG_LEGEND_LABELS.first(), PRESSURE_INHG_LEGEND_LABELS.last())
        OverlayType.Humidity -> MinMaxHYPMeasurements(HUMIDITY_LEGEND_LABELS.first(), HUMIDITY_LEGEND_LABELS.last())

        OverlayType.FireIndex,
        OverlayType.Cyranex,
        OverlayType.Lightning,
        OverlayType.WindDirection,
        OverlayType.Dewpoint,
        OverlayType.AirQuality,
        OverlayType.SevereWeather,
        OverlayType.Storm -> null
    }

/**
 * The unit for each label comes from the timeline point's measurement first, then the unit
 * system's map, then the reference value's own unit. For example, with no timeline point and no
 * unit system, temperature labels stay in Fahrenheit for -30, 60 and 120.
 */
fun OverlayType.getLegendLabels(
    context: Context,
    timelinePoint: HYPTimelinePoint?,
    unitSystem: UnitSystem?
): List<String> = when (this) {
    OverlayType.Cyranex -> listOf(
        context.getString(R.string.core_light),
        context.getString(R.string.core_heavy)
    )
    OverlayType.Temperature -> TEMPERATURE_FAHRENHEIT_LEGEND_LABELS.map { temp ->
        val weatherUnits = timelinePoint?.temperature?.units
            ?: unitSystem?.unitMap?.get(WeatherUnitType.Temperature) ?: temp.units
        HYPMeasurementFormatter.format(temp.getForWeatherUnits(weatherUnits),
            HYPMeasurementFormatter.ShowUnitType.ALTERNATE, weatherUnits.shouldShowDecimal(), context = context)
    }
    OverlayType.WindSpeed -> WIND_SPEED_MPH_LEGEND_LABELS.map { windSpeed ->
        val weatherUnits = timelinePoint?.wind?.units
            ?: unitSystem?.unitMap?.get(WeatherUnitType.Speed) ?: windSpeed.units
        HYPMeasurementFormatter.format(windSpeed.getForWeatherUnits(weatherUnits),
            HYPMeasurementFormatter.ShowUnitType.ALTERNATE, weatherUnits.shouldShowDecimal(), context = context)
    }
    OverlayType.Pressure -> PRESSURE_INHG_LEGEND_LABELS.map { pressure ->
        val weatherUnits = timelinePoint?.pressure?.units
            ?: unitSystem?.unitMap?.get(WeatherUnitType.Pressure) ?: pressure.units
        HYPMeasurementFormatter.format(pressure.getForWeatherUnits(weatherUnits),
            HYPMeasurementFormatter.ShowUnitType.ALTERNATE, weatherUnits.shouldShowDecimal(), context = context)
    }
    // Humidity ignores timelinePoint and unitSystem and uses the formatter's default options.
    OverlayType.Humidity -> HUMIDITY_LEGEND_LABELS.map { HYPMeasurementFormatter.format(it, context = context) }

    OverlayType.FireIndex -> listOf()
    OverlayType.Lightning -> listOf()
    OverlayType.WindDirection -> listOf()
    OverlayType.Dewpoint -> listOf()
    // Air quality gets two text labels even though it has no numeric range.
    OverlayType.AirQuality -> listOf(
        context.getString(R.string.airquality_good),
        context.getString(R.string.airquality_hazardous)
    )
    OverlayType.SevereWeather,
    OverlayType.Storm -> listOf()
}
