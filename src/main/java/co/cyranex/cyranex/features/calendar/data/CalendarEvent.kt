/*
 * Models one calendar event for kotlinx serialization and builds a display label from whichever
 * descriptive field is set.
 */
package co.cyranex.cyranex.features.calendar.data

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.weatherCode.WeatherCode
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CalendarEvent (

    var eventId: String,

    var summary:String? = null,

    @SerialName("start")
    @Contextual
    var startDate: Date,

    @SerialName("end")
    @Contextual
    var endDate: Date,
    
    var location: String? = null,

    var alertId: String? = null,

    var weatherCode: HYPResponseValue<WeatherCode>? = null,

    @SerialName("coordinates")
    var coordinate: Coordinate? = null
) {

    val displayName: String
        get(){
            // Checks summary, then location, then the coordinate's name, and falls back to an
            // empty string; an empty but non-null summary still wins.
            return summary
                ?: location
                ?: coordinate?.displayName
                ?: ""
        }
}
