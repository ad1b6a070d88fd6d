package co.cyranex.core.extensions

import co.cyranex.core.common.WeatherUnits

/**
 * Units whose everyday values are small fractions (inches, inches of mercury) are shown with
 * decimals; all others as whole numbers.
 */
fun WeatherUnits.shouldShowDecimal(): Boolean = when (this) {
    WeatherUnits.InHg, WeatherUnits.Inch, WeatherUnits.InchPerHour -> true
    else -> false
}
