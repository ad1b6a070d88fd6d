/*
 * Formats minute counts into localized hour and minute strings from app resources, converts
 * seconds to hours, dims a color for a disabled state and renders a drawable resource to a bitmap.
 * The functions do not depend on each other; the minute formatters share MINUTES_IN_HOUR to split
 * a count into hours and a remainder.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.applyCanvas

import co.cyranex.cyranex.R
import co.cyranex.core.extensions.millisecondsToHours
import co.cyranex.core.extensions.roundToNearestMultiplier
import co.cyranex.core.extensions.roundUpToNearestMultiplier

private const val DISABLED_COLOR_ALPHA = 0x4D

/**
 * Multiplies in Long so large second counts do not overflow Int before conversion; a null receiver
 * gives null.
 */
val Int?.secondsToHours: Int?
    get() = this?.let { (it.toLong() * 1000L).millisecondsToHours().toInt() }

/**
 * Replaces the alpha byte with DISABLED_COLOR_ALPHA and keeps the RGB channels.
 */
val @receiver:ColorInt Int.disabledColor: Int
    get() = ColorUtils.setAlphaComponent(this, DISABLED_COLOR_ALPHA)

private const val MINUTES_IN_HOUR = 60

/**
 * Example: 45 uses the minute format, 120 the hour format with 2, and 135 the hour-minute format
 * with 2 and 15.
 */
fun Int.minutesToHourMinuteString(resources: Resources): String {
    return when {
        this < MINUTES_IN_HOUR -> resources.getString(R.string.all_min_format, this)
        this % MINUTES_IN_HOUR == 0 -> resources.getString(
            R.string.all_hr_format,
            this / MINUTES_IN_HOUR
        )
        else -> resources.getString(
            R.string.all_hr_min_format,
            this / MINUTES_IN_HOUR,
            this % MINUTES_IN_HOUR
        )
    }
}

fun Int.minutesToHourMinuteShortString(resources: Resources): String {
    return when {
        this < MINUTES_IN_HOUR -> resources.getString(R.string.all_minuteshortsuffix_format, this)
        this % MINUTES_IN_HOUR == 0 -> resources.getString(
            R.string.all_hourshortsuffix_format,
            this / MINUTES_IN_HOUR
        )
        else -> StringBuilder().apply {
            // This branch is reached only for 60 or more minutes, so the hour part is filled; 135
            // gives the hour text for 2, a space, then the minute text for 15.
            val hour: String = if (this@minutesToHourMinuteShortString / MINUTES_IN_HOUR > 0) {
                resources.getString(
                    R.string.all_hourshortsuffix_format,
                    this@minutesToHourMinuteShortString / MINUTES_IN_HOUR
                )
            } else ""
            val minute: String = resources.getString(
                R.string.all_minuteshortsuffix_format,
                this@minutesToHourMinuteShortString % MINUTES_IN_HOUR
            )
            appendIf(hour.isNotBlank(), hour)
                .appendIf(hour.isNotBlank(), " ")
                .append(minute)
        }.toString()
    }
}

/**
 * For example, 61 minutes rounds up to 120 and shows 2 hours.
 */
fun Int.minutesToHoursOnlyRoundUp(resources: Resources): String {
    return resources.getString(
        R.string.all_hr_format,
        roundUpToNearestMultiplier(MINUTES_IN_HOUR) / MINUTES_IN_HOUR
    )
}

fun Int.minutesToHoursOnlyRoundNearest(resources: Resources): String {
    return resources.getString(
        R.string.all_hr_format,
        roundToNearestMultiplier(MINUTES_IN_HOUR) / MINUTES_IN_HOUR
    )
}


@WorkerThread
fun @receiver:DrawableRes Int.drawableIdToBitmap(context: Context): Bitmap? =
    ContextCompat.getDrawable(context, this)?.run {
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            .applyCanvas {
                // Bounds are set to the canvas size, which equals the intrinsic size, because a
                // drawable draws only within its bounds; width and height here are the canvas's.
                setBounds(0, 0, width, height)
                draw(this)
            }
    }
