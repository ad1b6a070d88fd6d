/*
 * Converts a time zone's GMT offset from seconds into whole minutes.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.core.date.HYPTimeZone

import java.util.concurrent.TimeUnit

val HYPTimeZone.minutesFromGmt: Long
    get() = TimeUnit.SECONDS.toMinutes(gmtOffset.toLong())
