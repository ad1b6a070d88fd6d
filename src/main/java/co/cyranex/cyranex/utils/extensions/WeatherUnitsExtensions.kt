/*
 * Turns a WeatherUnits value into display details. It gives the default number of decimal places
 * for HYPMeasurementFormatter and the localized unit label shown in settings. Precision follows
 * the shouldShowDecimal extension. Labels are read from string resources through the Context the
 * caller passes in, so they follow that context's locale.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.common.WeatherUnits.*
import co.cyranex.core.extensions.shouldShowDecimal

/**
 * This gives two decimals only when shouldShowDecimal() holds for this unit, and none otherwise.
 * The per-unit rule lives in that extension, not here.
 */
fun WeatherUnits.getDefaultDecimalPrecisionScale(): HYPMeasurementFormatter.DecimalPrecisionScale =
    if (shouldShowDecimal())
        HYPMeasurementFormatter.DecimalPrecisionScale.Two
    else HYPMeasurementFormatter.DecimalPrecisionScale.None

fun WeatherUnits.settingsDisplayName(context: Context): String {
    // The when has no else branch, so a new WeatherUnits value will not compile until it is given
    // a label here.
    return when (this) {
        Fahrenheit -> context.getString(R.string.core_farenheit)
        Celsius -> context.getString(R.string.core_celsius)
        MeterPerSecond -> context.getString(R.string.core_ms)
        Knots -> context.getString(R.string.core_knots)
        UV -> context.getString(R.string.core_uv)
        Percent -> context.getString(R.string.core_percent)
        MillimeterPerHour -> context.getString(R.string.core_mmhr)
        KilometerPerHour -> context.getString(R.string.core_kph)
        MilePerHour -> context.getString(R.string.core_mph)
        Degrees -> context.getString(R.string.core_degrees)
        InHg -> context.getString(R.string.core_inhg)
        Kilometer -> context.getString(R.string.core_kilometers)
        Mile -> context.getString(R.string.core_miles)
        Millimeter -> context.getString(R.string.core_millimeters)
        Inch -> context.getString(R.string.core_inches)
        InchPerHour -> context.getString(R.string.core_inhr)
        HectoPascal -> context.getString(R.string.core_hpa)
        PPB -> context.getString(R.string.core_ppb)
        MicrogramPerCubicMeter -> context.getString(R.string.core_microgrampercubicmeter)
        // Unknown skips the resource lookup and returns an empty label, so a settings row for it
        // shows no unit text.
        Unknown -> ""
    }
}
