/*
 * Function forms of the legend and overlay properties of OverlayType and WeatherDataType; each one
 * returns its property as it stands.
 */
package co.cyranex.hypmap.extensions

import co.cyranex.core.common.MinMaxHYPMeasurements
import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.hypmap.legendView.LegendType

fun OverlayType.getLegendTypes(): List<LegendType> = legendTypes

fun OverlayType.getLegendMinMaxMeasurements(): MinMaxHYPMeasurements? = legendMinMaxMeasurements

fun WeatherDataType.getCorrespondingOverlayType(): OverlayType? = correspondingOverlayType
