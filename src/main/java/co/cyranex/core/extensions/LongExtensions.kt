/*
 * Converts millisecond counts to coarser units with TimeUnit, which truncates toward zero, so
 * 119999 ms gives 1 minute.
 */
package co.cyranex.core.extensions

import java.util.concurrent.TimeUnit

fun Long.millisecondsToMinutes(): Long = TimeUnit.MINUTES.convert(this, TimeUnit.MILLISECONDS)
fun Long.millisecondsToSeconds(): Long = TimeUnit.SECONDS.convert(this, TimeUnit.MILLISECONDS)
fun Long.millisecondsToHours(): Long = TimeUnit.HOURS.convert(this, TimeUnit.MILLISECONDS)
