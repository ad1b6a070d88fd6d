/*
 * Holds a forecast-tracker alert's date, coordinate and location name. Because the constructor is
 * private, every instance comes from create, so each stored date has passed through
 * convertToDateOnly.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.core.common.Coordinate
import co.cyranex.core.extensions.convertToDateOnly
import java.util.Date

data class ForecastTrackerAlertDescriptor private constructor(
    val date: Date,
    val coordinate: Coordinate,
    val locationName: String
) : AlertDescriptor() {
    companion object {
        /**
         * Passes the date through convertToDateOnly before storing it; the coordinate and name are
         * kept as given.
         */
        fun create(date: Date, coordinate: Coordinate, locationName: String): ForecastTrackerAlertDescriptor {
            return ForecastTrackerAlertDescriptor(
                date = date.convertToDateOnly(),
                coordinate = coordinate,
                locationName = locationName
            )
        }
    }
}
