/*
 * Converts a TimeZone's raw offset from UTC, held in milliseconds and excluding daylight saving,
 * to whole seconds or hours, and maps its ID to a java.time ZoneId.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.core.extensions.millisecondsToHours
import co.cyranex.core.extensions.millisecondsToSeconds

import java.time.ZoneId
import java.util.TimeZone

val TimeZone.rawOffsetInSeconds: Int
    get() = rawOffset.toLong().millisecondsToSeconds().toInt()

val TimeZone.rawOffsetInHours: Int
    get() = rawOffset.toLong().millisecondsToHours().toInt()

/**
 * SHORT_IDS lets three-letter IDs such as "EST" resolve, which ZoneId.of alone would reject.
 */
val TimeZone.zoneId: ZoneId
    get() = ZoneId.of(this.id, ZoneId.SHORT_IDS)
