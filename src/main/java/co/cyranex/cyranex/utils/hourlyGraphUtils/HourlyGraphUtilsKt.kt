/*
 * Module-internal defaults for the hourly graph: two-decimal precision from the formatter's scale,
 * plus stroke and fill colour resources.
 */
package co.cyranex.cyranex.utils.hourlyGraphUtils

import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.HYPMeasurementFormatter

internal val DECIMAL_PRECISION: Int = HYPMeasurementFormatter.DecimalPrecisionScale.Two.value

internal val DEFAULT_MEASUREMENT_COLORS = MeasurementColors(
    R.color.colorHourlyGraphStroke,
    R.color.colorHourlyGraphFill
)
