/*
 * Builds the legend for each map overlay: which legend types it shows, the lowest and highest
 * measurement on its scale, and the text labels drawn along it. Temperature, wind speed, pressure
 * and humidity share private lists of fixed measurements, held in Fahrenheit, miles per hour,
 * inches of mercury and percent. The min/max property takes the first and last entry of a list,
 * while the label function formats every entry, after putting it in the units the user sees.
 * AirQuality and Cyranex labels come from string resources, and every other overlay gets an empty
 * label list.
 */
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
 * An empty list means the overlay shows no legend entries. Cyranex is the only overlay with
 * several legend types, one per precipitation kind.
 */
val OverlayType.legendTypes: List<LegendType>
    get() {
        // With no else branch, this when must name every OverlayType, so adding an overlay fails
        // to compile until it gets a case here.
        return when (this) {
            OverlayType.Temperature -> listOf(LegendType.Temperature)
            OverlayType.Cyranex -> listOf(
                LegendType.Rain,
                LegendType.Snow,
                LegendType.Sleet,
                LegendType.FreezingRain
            )
            OverlayType.Pressure -> listOf(LegendType.Pressure)
            OverlayType.Dewpoint -> listOf(LegendType.Dewpoint)
            OverlayType.Humidity -> listOf(LegendType.Humidity)
            OverlayType.WindSpeed -> listOf(LegendType.WindSpeed)
            OverlayType.WindDirection -> listOf(LegendType.WindDirection)
            OverlayType.AirQuality -> listOf(LegendType.AirQuality)
            OverlayType.SevereWeather -> listOf()
            OverlayType.Lightning -> listOf(LegendType.Lightning)
            OverlayType.Storm -> listOf()
            OverlayType.FireIndex -> listOf(LegendType.FireIndex)
        }
    }

/**
 * Only the four overlays with fixed label lists have a range, and all other overlays get null; for
 * Temperature the bounds are -30 °F and 120 °F, and the 60 °F middle entry is skipped.
 */
val OverlayType.legendMinMaxMeasurements: MinMaxHYPMeasurements?
    get() {
        return when (this) {
            OverlayType.Temperature -> {
                MinMaxHYPMeasurements(
                    TEMPERATURE_FAHRENHEIT_LEGEND_LABELS.first(),
                    TEMPERATURE_FAHRENHEIT_LEGEND_LABELS.last()
                )
            }
            OverlayType.WindSpeed -> {
                MinMaxHYPMeasurements(
                    WIND_SPEED_MPH_LEGEND_LABELS.first(),
                    WIND_SPEED_MPH_LEGEND_LABELS.last()
                )
            }
            OverlayType.Pressure -> {
                MinMaxHYPMeasurements(
                    PRESSURE_INHG_LEGEND_LABELS.first(),
                    PRESSURE_INHG_LEGEND_LABELS.last()
                )
            }
            OverlayType.Humidity -> {
                MinMaxHYPMeasurements(
                    HUMIDITY_LEGEND_LABELS.first(),
                    HUMIDITY_LEGEND_LABELS.last()
                )
            }
            else -> null
        }
    }

fun OverlayType.getLegendLabels(
    context: Context,
    timelinePoint: HYPTimelinePoint?,
    unitSystem: UnitSystem?,
): List<String> {
    return when (this) {
        OverlayType.Temperature -> {
            TEMPERATURE_FAHRENHEIT_LEGEND_LABELS.map {
                // Units are chosen in this order: the timeline point's temperature units, then the
                // unit system's temperature entry, then the label's own Fahrenheit; with no point
                // and no unit system the labels stay at -30, 60 and 120 °F.
                val fahrenheitUnits = timelinePoint?.temperature?.units ?: unitSystem?.unitMap?.get(
                    WeatherUnitType.Temperature
                ) ?: it.units
                // Each fixed Fahrenheit entry is expressed in the chosen units before formatting,
                // so the legend follows the data shown on the map.
                val temperature = it.getForWeatherUnits(
                    fahrenheitUnits
                )
                HYPMeasurementFormatter.format(
                    temperature,
                    showUnit = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    rounded = fahrenheitUnits.shouldShowDecimal(),
                    context = context
                )
            }
        }
        OverlayType.WindSpeed -> {
            WIND_SPEED_MPH_LEGEND_LABELS.map {
                // Same fallback order as temperature, using the point's wind units, then the unit
                // system's Speed entry, then miles per hour.
                val mphUnits = timelinePoint?.wind?.units ?: unitSystem?.unitMap?.get(
                    WeatherUnitType.Speed
                ) ?: it.units
                val windSpeedForWeatherUnits = it.getForWeatherUnits(
                    mphUnits
                )
                HYPMeasurementFormatter.format(
                    windSpeedForWeatherUnits,
                    showUnit = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    rounded = mphUnits.shouldShowDecimal(),
                    context = context
                )
            }
        }
        OverlayType.Pressure -> {
            PRESSURE_INHG_LEGEND_LABELS.map {
                // Same fallback order, using the point's pressure units, then the unit system's
                // Pressure entry, then inches of mercury.
                val inHgUnits = timelinePoint?.pressure?.units ?: unitSystem?.unitMap?.get(
                    WeatherUnitType.Pressure
                ) ?: it.units
                val pressureForWeatherUnits = it.getForWeatherUnits(
                    inHgUnits
                )
                HYPMeasurementFormatter.format(
                    pressureForWeatherUnits,
                    showUnit = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    rounded = inHgUnits.shouldShowDecimal(),
                    context = context
                )
            }
        }
        OverlayType.Humidity -> {
            HUMIDITY_LEGEND_LABELS.map {
                // Humidity is not converted, so it is shown in percent whatever the unit system,
                // with the formatter's default options.
                HYPMeasurementFormatter.format(
                    it,
                    context = context
                )
            }
        }
        // WindDirection still has a legend type but gets no text labels.
        OverlayType.WindDirection -> listOf()
        // Only the two ends of the air quality scale are labelled.
        OverlayType.AirQuality -> listOf(
            context.getString(R.string.airquality_good),
            context.getString(R.string.airquality_hazardous)
        )
        // Cyranex gets two labels, light and heavy, that do not depend on units.
        OverlayType.Cyranex -> listOf(
            context.getString(R.string.core_light),
            context.getString(R.string.core_heavy)
        )
        else -> listOf()
    }
}

/**
 * The order of these entries matters, because the min/max property reads the first and last entry
 * as the scale bounds.
 */
private val TEMPERATURE_FAHRENHEIT_LEGEND_LABELS = listOf(
    HYPMeasurement(-30.0, WeatherUnits.Fahrenheit),
    HYPMeasurement(60.0, WeatherUnits.Fahrenheit),
    HYPMeasurement(120.0, WeatherUnits.Fahrenheit)
)

/**
 * Two entries, so labels and bounds are the same values: 0 and 80 mph.
 */
private val WIND_SPEED_MPH_LEGEND_LABELS = listOf(
    HYPMeasurement(0.0, WeatherUnits.MilePerHour),
    HYPMeasurement(80.0, WeatherUnits.MilePerHour)
)

/**
 * Two entries, 27.6 and 31.1 inHg, used for both labels and bounds.
 */
private val PRESSURE_INHG_LEGEND_LABELS = listOf(
    HYPMeasurement(27.6, WeatherUnits.InHg),
    HYPMeasurement(31.1, WeatherUnits.InHg)
)

/**
 * Two entries, 0 and 100 percent, used for both labels and bounds.
 */
private val HUMIDITY_LEGEND_LABELS = listOf(
    HYPMeasurement(0.0, WeatherUnits.Percent),
    HYPMeasurement(100.0, WeatherUnits.Percent)
)
