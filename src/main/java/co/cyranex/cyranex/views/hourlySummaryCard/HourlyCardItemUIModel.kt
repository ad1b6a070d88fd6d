/*
 * Holds the data for one hourly card and derives its time text, AM/PM suffix and text style from
 * its flags. The realtime flag wins over the others: such a point shows the "now" string and no
 * suffix. Sunrise and sunset points use convertToTimeFormat, and other points use convertToHour.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.convertToAMPMOnly
import co.cyranex.cyranex.utils.convertToHour
import co.cyranex.cyranex.utils.convertToTimeFormat
import co.cyranex.core.common.HYPMeasurement
import java.util.Date

class HourlyCardItemUIModel(
    val observationTime: Date?,
    val isRealtimePoint: Boolean,
    val isSunrisePoint: Boolean,
    val isSunsetPoint: Boolean,
    val weatherCodeImageResource: Int,
    val probabilityOfPrecipitation: HYPMeasurement?,
    val value: String,
    val useSmallerTextSize: Boolean
) {
    val isSunriseOrSunsetPoint: Boolean
        get() = isSunrisePoint || isSunsetPoint

    val timeAMPM: String
        get() {
            if (isRealtimePoint) return ""
            // A null observationTime yields an empty suffix instead of failing.
            return observationTime?.convertToAMPMOnly() ?: ""
        }

    val textAppearance: Int
        get() {
            return if (useSmallerTextSize) {
                R.style.TextAppearance_Heading_Heading4
            } else {
                R.style.TextAppearance_Heading_Heading3
            }
        }

    fun getTime(context: Context): String {
        // The first matching branch wins, so a point that is both realtime and sunrise shows the
        // "now" string.
        return when {
            isRealtimePoint -> context.getString(R.string.all_now)
            isSunriseOrSunsetPoint -> observationTime?.convertToTimeFormat() ?: ""
            else -> observationTime?.convertToHour() ?: ""
        }
    }
}
