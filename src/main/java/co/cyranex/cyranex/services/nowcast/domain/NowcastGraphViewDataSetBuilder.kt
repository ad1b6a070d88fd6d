/*
 * Turns a precipitation nowcast timeline into the bar graph's data set of one bar per timed point
 * plus four axis labels. build switches to the injected dispatcher, then runs buildDataEntries and
 * createNowcastHourLabels in turn over the same timeline and wraps both lists in
 * BarGraphView.DataSet. Each precipitating point goes through the weather parameter mapper,
 * together with the timeline's measurement range, to get its bar height in percent and its color.
 * Dry or incomplete points become empty bars with a no-precipitation label, and all label text is
 * resolved through the given Context.
 */
package co.cyranex.cyranex.services.nowcast.domain

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.roundToClosest5Minutes
import co.cyranex.cyranex.utils.extensions.appendIf
import co.cyranex.cyranex.views.barGraphView.BarGraphView
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.extensions.addMinutes
import co.cyranex.core.extensions.toStringWithPrecisionOf
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.range.HYPMeasurementRange
import co.cyranex.presentationmapper.IWeatherParameterMapper
import co.cyranex.presentationmapper.PrecipitationParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * weatherParameterMapper supplies the bar percent and color for each precipitating point;
 * defaultDispatcher is where build does its work and defaults to Dispatchers.Default.
 */
class NowcastGraphViewDataSetBuilder(
        private val weatherParameterMapper: IWeatherParameterMapper,
        private val defaultDispatcher: CoroutineContext = Dispatchers.Default

) : INowcastGraphViewDataSetBuilder {

    override suspend fun build(timeline: List<HYPTimelinePoint>,
                       precipitationNowcastTimeline: PrecipitationNowcastTimeline,
                       context: Context)= withContext(defaultDispatcher) {

        // Every bar is scaled against the one range that the chosen nowcast timeline reports.
        val graphEntries = buildDataEntries(
                timeline = timeline,
                context = context,
                precipitationHYPMeasurementRange = precipitationNowcastTimeline.getPrecipitationMeasurementRange()
        )

        // The labels depend only on the first point's time and the timeline choice, not on how
        // many entries were built.
        val graphNowcastLabels = createNowcastHourLabels(
                timeline = timeline,
                precipitationNowcastTimeline = precipitationNowcastTimeline,
                context = context
        )
        BarGraphView.DataSet(graphEntries, graphNowcastLabels)
    }

    private fun buildDataEntries(timeline: List<HYPTimelinePoint>,
                                 context: Context,
                                 precipitationHYPMeasurementRange: HYPMeasurementRange
    ): List<BarGraphView.DataEntry<Date>> {

        // A point without an observation time has no place on the time axis and gets no bar.
        return timeline.mapIndexedNotNull { index, point ->

            val precipitationAmount = point.precipitation
            val precipitationType = point.precipitationType?.value
            // The index from mapIndexedNotNull is the position in the input list, and skipping a
            // point here leaves later indices unchanged. So if the first point has no time, none
            // of the produced entries is the unlabeled one.
            val observationTime = point.observationTime.value ?: return@mapIndexedNotNull null

            val timeLabel = constructTimeLabel(
                    observationTime = observationTime,
                    index = index
            )
            // A missing amount, a missing type or PrecipitationType.None each give a zero-height
            // bar in the primary background color. Its label is the time label followed directly
            // by the no-precipitation string.
            if (precipitationAmount == null || precipitationType == null || precipitationType == PrecipitationType.None) {

                BarGraphView.DataEntry(valueInPercentages = 0.0,
                        color = ContextCompat.getColor(context, R.color.colorBackgroundPrimary),
                        valueLabel = timeLabel + context.getString(R.string.all_noprecip),
                        data = observationTime
                )

            } else {

                // The mapper receives the type, the amount and the shared range, and returns the
                // percent and color used for this bar.
                val precipitationNowcastParameter = PrecipitationParameter(
                        precipitationType = precipitationType,
                        precipitationAmount = precipitationAmount,
                        precipitationRange = precipitationHYPMeasurementRange
                )
                val presentation = weatherParameterMapper.map(precipitationNowcastParameter)

                BarGraphView.DataEntry(valueInPercentages = presentation.percent,
                        color = presentation.color,
                        valueLabel = constructValueLabel(
                                precipitationType = precipitationType,
                                precipitationAmount = precipitationAmount,
                                context = context,
                                timeLabel = timeLabel
                        ),
                        data = observationTime
                )
            }
        }
    }

    // The first entry has no time label; the others get the time followed by a space.
    private fun constructTimeLabel(observationTime: Date?, index: Int): String {
        if (index == 0) {
            return ""
        }
        return observationTime?.convertToHourAndMinutesAMPM()?.let {
            // The space is appended only after a non-blank time, and a blank result falls back to
            // the empty string, so the time label never adds stray whitespace.
            StringBuilder(it).apply { appendIf(it.isNotBlank(), ' ') }.toString()
        }?.takeIf { it.isNotBlank() } ?: ""
    }

    private fun constructValueLabel(precipitationType: PrecipitationType,
                                    precipitationAmount: HYPMeasurement,
                                    context: Context,
                                    timeLabel: String): CharSequence {

        val precipitationName = context.getString(precipitationType.displayNameResource)
        val unitValue = HYPMeasurementFormatter.getWeatherUnitValue(
                showUnitType = HYPMeasurementFormatter.ShowUnitType.MAIN,
                measurement = precipitationAmount,
                context = context
        )

        // Amounts of 0.1 and above print with one decimal through toStringWithPrecisionOf(1).
        // Anything smaller, including zero or negatives, shows as the fixed text < 0.1 with the
        // same unit after the bold type name.
        return if (precipitationAmount.amount >= 0.1) {
            buildSpannedString {
                append(timeLabel)
                bold {
                    append(precipitationName)
                }
                append(" ${precipitationAmount.amount.toStringWithPrecisionOf(1)} $unitValue")
            }
        } else {
            buildSpannedString {
                append(timeLabel)
                bold {
                    append(precipitationName)
                }
                append(" < 0.1 $unitValue")
            }
        }
    }

    /**
     * Minutes between consecutive axis labels for each timeline choice. None gives 0, which makes
     * all three later labels equal to the rounded start time.
     */
    private fun getMinutesBetweenLabelMarks(
            precipitationNowcastTimeline: PrecipitationNowcastTimeline
    ): Int = when (precipitationNowcastTimeline) {
        PrecipitationNowcastTimeline.None -> 0
        PrecipitationNowcastTimeline.Nowcast1 -> 20
        PrecipitationNowcastTimeline.Nowcast5 -> 60
        PrecipitationNowcastTimeline.Nowcast15 -> 120
    }

    private fun createNowcastHourLabels(timeline: List<HYPTimelinePoint>,
                                        precipitationNowcastTimeline: PrecipitationNowcastTimeline,
                                        context: Context): List<String> {

        // first() needs a non-empty timeline and throws on an empty one. A first point without an
        // observation time yields no labels at all.
        val observationTime = timeline.first().observationTime.value ?: return emptyList()

        val intervalsBetweenPointsInMinutes = getMinutesBetweenLabelMarks(precipitationNowcastTimeline)
        val roundedObservationTime = observationTime.roundToClosest5Minutes()
        // The result always has four items: the now string, then the rounded start plus 1, 2 and 3
        // intervals. With Nowcast5 (60) and a rounded start of 2:00 PM, the labels are now, 3:00
        // PM, 4:00 PM and 5:00 PM in the AM/PM format.
        return mutableListOf(context.getString(R.string.all_now)).apply {
            repeat(3) {
                add(
                        roundedObservationTime.addMinutes(
                                minutes = (it + 1).times(intervalsBetweenPointsInMinutes)
                        ).convertToHourAndMinutesAMPM()
                )
            }
        }
    }
}
