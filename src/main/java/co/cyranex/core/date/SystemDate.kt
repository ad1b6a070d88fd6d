/*
 * Provides a swappable clock and helpers that temporarily replace the clock or the JVM default
 * timezone around an action. now() calls whichever date function is installed at that moment. The
 * travel helpers save the current values, install the new ones, run the action and then put the
 * saved values back.
 */
package co.cyranex.core.date

import java.util.Date
import java.util.TimeZone

object SystemDate {
    const val MINUTES_IN_HOUR = 60
    const val HOURS_IN_DAY = 24

    /**
     * Captured once when the object is initialized, so later setDefault calls, including those
     * made by the helpers below, leave it unchanged.
     */
    val osTimeZone: TimeZone = TimeZone.getDefault()

    private var dateFunction: () -> Date = { Date() }

    fun now(): Date = dateFunction.invoke()

    // Runs the action with the given clock (and optional timezone), then restores the previous ones.
    fun timeTravelTo(newDateFunction: () -> Date, timezone: String? = null, action: () -> Unit) {
        // The timezone is saved even when none is passed, so it is still restored if the action
        // itself changes the default.
        val currentTimeZone = TimeZone.getDefault()
        timezone?.let { TimeZone.setDefault(TimeZone.getTimeZone(it)) }
        val previousDateFunction = dateFunction
        this.dateFunction = newDateFunction
        action.invoke()
        this.dateFunction = previousDateFunction
        TimeZone.setDefault(currentTimeZone)
    }

    fun timezoneTravelTo(timezone: String, action: () -> Unit) {
        val currentTimeZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(timezone))
        action.invoke()
        TimeZone.setDefault(currentTimeZone)
    }
}
