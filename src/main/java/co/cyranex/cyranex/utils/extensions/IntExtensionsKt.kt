/*
 * Int helpers for time formatting, colors and drawables. The minute formatters split a count into
 * whole hours and leftover minutes using MINUTES_IN_HOUR, then choose a localized format string
 * according to which parts are present. The rounding variants call core rounding helpers and then
 * divide by 60.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import co.cyranex.cyranex.R
import co.cyranex.core.extensions.millisecondsToHours
import co.cyranex.core.extensions.roundToNearestMultiplier
import co.cyranex.core.extensions.roundUpToNearestMultiplier

fun Int?.getSecondsToHours(): Int? {
  // Converting to Long before multiplying by 1000 keeps large second counts from overflowing Int;
  // a null input gives null.
  return this?.toLong()?.times(1000L)?.millisecondsToHours()?.toInt()
}

fun Int.getDisabledColor(): Int {
  // An alpha of 77 out of 255 is about 30 percent opacity, and the RGB channels are kept.
  return ColorUtils.setAlphaComponent(this, 77)
}

fun Int.minutesToHourMinuteString(resources: Resources): String {
  // Zero and negative counts also take the minutes-only format.
  if (this < MINUTES_IN_HOUR) {
    return resources.getString(R.string.all_min_format, this)
  }

  val hours = this / MINUTES_IN_HOUR
  val remainingMinutes = this % MINUTES_IN_HOUR
  // For example, 120 gives 2 hours with remainder 0 and uses the hours-only format, while 125
  // gives 2 and 5.
  if (remainingMinutes == 0) {
    return resources.getString(R.string.all_hr_format, hours)
  }
  return resources.getString(R.string.all_hr_min_format, hours, remainingMinutes)
}

fun Int.minutesToHourMinuteShortString(resources: Resources): String {
  if (this < MINUTES_IN_HOUR) {
    return resources.getString(
      R.string.all_minuteshortsuffix_format,
      this
    )
  }

  val hours = this / MINUTES_IN_HOUR
  val remainingMinutes = this % MINUTES_IN_HOUR


  if (remainingMinutes == 0) {
    return resources.getString(R.string.all_hourshortsuffix_format, hours)

  }

  val hoursStr = if (hours > 0) {
    resources.getString(R.string.all_hourshortsuffix_format, hours)
  } else {
    ""
  }
  val minutesStr =
    resources.getString(R.string.all_minuteshortsuffix_format, remainingMinutes)


  // For example, 90 gives the short hour text for 1, a space, then the short minute text for 30.
  return StringBuilder()
    .appendIf(hoursStr.isNotBlank(), hoursStr)
    .appendIf(hoursStr.isNotBlank(), " ")
    .append(minutesStr)
    .toString()
}

fun Int.minutesToHoursOnlyRoundUp(resources: Resources): String {
  // Whole hours are the minute count rounded up to a multiple of 60, divided by 60.
  val roundUpMinutesQuotient = this.roundUpToNearestMultiplier(MINUTES_IN_HOUR) / MINUTES_IN_HOUR
  return resources.getString(R.string.all_hr_format, roundUpMinutesQuotient)
}


fun Int.minutesToHoursOnlyRoundNearest(resources: Resources): String {
  val roundNearestMinutesQuotient = this.roundToNearestMultiplier(MINUTES_IN_HOUR) / MINUTES_IN_HOUR
  return resources.getString(R.string.all_hr_format, roundNearestMinutesQuotient)
}


fun Int.drawableIdToBitmap(context: Context): Bitmap? {
  // The receiver is a drawable resource id, and a missing drawable yields null. Bounds are set to
  // the full canvas so the drawable fills its intrinsic size.
  return ContextCompat.getDrawable(context, this)?.let {
    Bitmap.createBitmap(
      it.intrinsicWidth,
      it.intrinsicHeight,
      Bitmap.Config.ARGB_8888
    ).apply {
      val canvas = Canvas(this)
      it.setBounds(0, 0, canvas.width, canvas.height)
      it.draw(canvas)
    }
  }
}

private const val MINUTES_IN_HOUR = 60
