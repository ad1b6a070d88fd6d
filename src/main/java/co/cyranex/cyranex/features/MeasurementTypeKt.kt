/*
 * Adds color resource lookups to each measurement type for its trend graph and its equalizer
 * chart, with Wind and WndGust sharing colors. Both lookups are exhaustive when expressions, so a
 * new entry must be added here before the code compiles.
 */
@file:JvmName("MeasurementTypeKt")

package co.cyranex.cyranex.features

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.MeasurementType.Humidity
import co.cyranex.cyranex.features.MeasurementType.Temperature
import co.cyranex.cyranex.features.MeasurementType.Visibility
import co.cyranex.cyranex.features.MeasurementType.Wind
import co.cyranex.cyranex.features.MeasurementType.WndGust

/**
 * Visibility reuses its daily equalizer color here rather than an hourly graph color.
 */
fun MeasurementType.getTrendGraphColorRes() = when(this) {
    Temperature -> R.color.colorHourlyGraphTemperature
    Humidity -> R.color.colorHourlyGraphHumidity
    Wind, WndGust -> R.color.colorHourlyGraphWind
    Visibility -> R.color.colorDailyEqualizerGraphVisibility
}

val MeasurementType.equalizerColorRes
    get() = when(this) {
        Temperature -> R.color.colorDailyEqualizerGraphTemperature
        Humidity -> R.color.colorDailyEqualizerGraphHumidity
        Wind, WndGust -> R.color.colorDailyEqualizerGraphWind
        Visibility -> R.color.colorDailyEqualizerGraphVisibility
    }
