/*
 * One point of the precipitation timeline with its measurements, scaled value, type, weather code
 * and time. relativeTimeMinutes defaults to whole minutes by Long division, so 90000 ms gives 1.0,
 * and weatherIcon is read once at construction.
 */
package co.cyranex.cyranex.features.map.ui.timeline

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.presentationmapper.ParameterPresentation
import java.util.Date

class PrecipitationTimelineChartEntry(
    val precipitationMeasurement: HYPMeasurement,
    val temperatureMeasurement: HYPMeasurement?,
    val scaledValue: ParameterPresentation,
    val index: Int,
    val precipitationType: PrecipitationType,
    val weatherCode: WeatherCode,
    val actualDate: Date,
    val relativeTimeMilliseconds: Long,
    val relativeTimeMinutes: Float = (relativeTimeMilliseconds / 60000L).toFloat()
) {
    val weatherIcon = weatherCode.imageResource
}
