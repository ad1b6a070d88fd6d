/*
 * Picks the decimal precision for formatting a measurement from the weather unit: one decimal
 * place for inches, none for any other unit.
 */
package co.cyranex.cyranex.features.snowAccumulationView

import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.core.common.WeatherUnits

internal object SnowAccumulationCardPrecisionProvider {
    fun get(weatherUnits: WeatherUnits) = when (weatherUnits) {
        WeatherUnits.Inch -> HYPMeasurementFormatter.DecimalPrecisionScale.One
        else -> HYPMeasurementFormatter.DecimalPrecisionScale.None
    }
}
