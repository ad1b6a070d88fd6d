/*
 * Holds the display data for one share-activity row, built from an activity state, a time range
 * and the share date. The date range label is built once during construction, with day-count
 * superscripts on times that fall on days after the share date. equals and hashCode cover the
 * derived strings plus the listed fields, so models built from different inputs are equal when
 * they render the same.
 */
package co.cyranex.cyranex.views.shareViews.shareActivityView

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.Range
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.getStateColorForShare
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPMeasurementFormatter
import co.cyranex.core.extensions.addMinutes
import co.cyranex.core.extensions.convertToDateAndHourMinuteOnly
import co.cyranex.core.extensions.daysCountSince
import co.cyranex.core.extensions.isRoundHour
import co.cyranex.core.extensions.toSpannableSuperscriptString
import java.util.Date
import java.util.Objects
import java.util.TimeZone

class ShareActivityUIModel(
    initialShareDate: Date,
    private val stateMetadata: ActivityState,
    val weatherCodeImage: Int,
    val temperature: HYPMeasurement?,
    dateRange: Range<Date>,
    timeZone: TimeZone,
    val isBestConditions: Boolean,
    resources: Resources) {

    /**
     * initialShareDate, resources and the range end are not compared directly; they count only
     * through dateRangeString.
     */
    override fun equals(other: Any?) = run {
        when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> {
                other as ShareActivityUIModel
                stateMetadata == other.stateMetadata
                        && weatherCodeImage == other.weatherCodeImage
                        && temperature == other.temperature
                        && isBestConditions == other.isBestConditions
                        && dateRangeString == other.dateRangeString
                        && stateString == other.stateString
                        && stateId == other.stateId
                        && startDate == other.startDate
            }
        }
    }

    /**
     * Hashes exactly the fields equals compares, so equal models always share a hash.
     */
    override fun hashCode() = Objects.hash(
        stateMetadata,
        weatherCodeImage,
        temperature,
        isBestConditions,
        dateRangeString,
        stateString,
        stateId,
        startDate
    )

    /**
     * Runs during construction. getDateRange reads only its parameters, since startDate below is
     * not yet initialized at this point.
     */
    val dateRangeString = getDateRange(initialShareDate, resources, dateRange, timeZone)
    val stateString = stateMetadata.name
    val stateId = stateMetadata.id
    val startDate = dateRange.lower

    /**
     * A null temperature yields an empty string, not null.
     */
    fun getTempString(context: Context) = this.temperature?.let {
        HYPMeasurementFormatter.format(
            it,
            showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
            context = context
        )
        } ?: ""

    fun getStateColor(resources: Resources) = stateMetadata.getStateColorForShare(resources)


    private fun getDateRange(
        initialShareDate: Date,
        resources: Resources,
        dateRange: Range<Date>,
        timeZone: TimeZone,
    ): SpannedString {
        val startDate = dateRange.lower.convertToHourAndMinutesAMPM(timeZone)

        // The end is rounded before formatting, so an end one minute before a round hour shows
        // that hour.
        val endDate = roundToHourIfNeeded(dateRange.upper).convertToHourAndMinutesAMPM(timeZone)
        val spannable = SpannableStringBuilder()

        spannable.append(startDate)
        getSpannableSuperscriptDaysCountFromNow(initialShareDate, resources, dateRange.lower)
            ?.let(spannable::append)
        spannable.append(" - ")
        spannable.append(endDate)
        // The day marker uses the same rounded end, so if rounding crosses midnight the time and
        // its day count agree.
        getSpannableSuperscriptDaysCountFromNow(initialShareDate, resources, roundToHourIfNeeded(dateRange.upper))
            ?.let(spannable::append)
        return SpannedString(spannable)
    }

    private fun getSpannableSuperscriptDaysCountFromNow(
        initialShareDate: Date,
        resources: Resources,
        date: Date
    ): SpannableString? = date.daysCountSince(initialShareDate).let {
        // Only later days get a marker. A count of 0 or less returns null and nothing is appended,
        // while 2 appends the superscript string built with 2.
        if (it > 0)
            resources.getString(R.string.all_superscriptdays, it)
                .toSpannableSuperscriptString(
                    0.5f
                )
        else null
    }


    /**
     * Keeps the value from convertToDateAndHourMinuteOnly unless adding one minute lands on a
     * round hour, in which case that later value is used.
     */
    private fun roundToHourIfNeeded(date: Date) = date.convertToDateAndHourMinuteOnly().let {
        val roundedUpDate = it.addMinutes(1)
        if (roundedUpDate.isRoundHour()) roundedUpDate
        else it
    }
}
