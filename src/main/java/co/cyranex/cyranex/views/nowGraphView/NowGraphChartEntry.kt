/*
 * Holds one chart point: the raw value with its units, a scaled presentation, an index, a
 * precipitation type, an optional date, a relative time and an image resource.
 */
package co.cyranex.cyranex.views.nowGraphView

import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.presentationmapper.ParameterPresentation
import java.util.Date

/**
 * relativeTimeMinutes defaults to whole minutes because Long division truncates before toFloat, so
 * 150000 ms gives 2.0, not 2.5.
 */
data class NowGraphChartEntry(val originalValue: Float, val weatherUnits: WeatherUnits, val scaledValue: ParameterPresentation,
                              val index: Int, val precipitationType: PrecipitationType, val actualDate: Date?,
                              val relativeTimeMilliseconds: Long, val imageResource: Int,
                              val relativeTimeMinutes: Float = (relativeTimeMilliseconds / (60000L)).toFloat())
