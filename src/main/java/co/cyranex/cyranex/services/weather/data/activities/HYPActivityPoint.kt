/*
 * Serializable record of an activity point. The time uses a contextual serializer, so one for Date
 * must be registered, and every property has a default.
 */
package co.cyranex.cyranex.services.weather.data.activities

import co.cyranex.core.date.SystemDate
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class HYPActivityPoint(
    val stateId: String = "",
    @Contextual val time: Date = SystemDate.now(),
    val source: ActivityWeatherSource? = null,
    val fields: List<ActivityPointField> = emptyList(),
)
