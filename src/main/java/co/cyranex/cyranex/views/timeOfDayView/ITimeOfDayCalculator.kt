package co.cyranex.cyranex.views.timeOfDayView

import co.cyranex.core.date.SystemDate
import java.util.Date

/**
 * When referenceDay is omitted, SystemDate.now() is evaluated at each call. Day offsets therefore
 * follow the clock at call time.
 */
interface ITimeOfDayCalculator {

    /**
     * Calculate the first [timesOfDayAmount] time-of-day's from the list of forecast hours
     *
     * @param measurementsPoints: List of all the forecast hours to calculate the time-of-day from
     * @param timesOfDayAmount: The times-of-day amount needed to be returned
     * @param referenceDay: The returned times-of-day point are relative to day offset of this date.
     *
     * @return The first [timesOfDayAmount] time-of-day's from the list of forecast hours
     */
    suspend fun calculateTimesOfDayFor(
        measurementsPoints: List<MeasurementsForTimeOfDay>,
        timesOfDayAmount: Int,
        referenceDay: Date = SystemDate.now()
    ): List<TimeOfDayPoint>

}
