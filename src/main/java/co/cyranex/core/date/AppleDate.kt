/*
 * Wraps a numeric Apple time value, serialized through AppleDateSerializer, and converts it to a
 * java.util.Date again on every read of date.
 */
package co.cyranex.core.date

import co.cyranex.core.extensions.dateFromAppleDouble
import co.cyranex.core.serialization.serializers.AppleDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable(with = AppleDateSerializer::class)
class AppleDate(val appleTime: Double) {
    val date: Date get() = appleTime.dateFromAppleDouble()
}
