/*
 * Builds the request for the AddForecastAlert function and types its result as CCAlert. The date
 * becomes a day-only string, and the coordinate is split into separate lat and lon entries beside
 * the location name.
 */
package co.cyranex.cyranex.services.alerts.data.calls

import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName
import co.cyranex.cyranex.utils.convertToDateOnly_yyyy_MM_dd
import co.cyranex.core.common.Coordinate
import java.util.Date

/**
 * The day, lat and lon keys are repeated with the same values in DisableForecastTrackingAlertCall.
 */
private const val DAY = "day"
private const val LOCATION_NAME = "locationName"
private const val LAT = "lat"
private const val LON = "lon"

class AddForecastTrackingAlertCall(
    date: Date,
    coordinate: Coordinate,
    locationName: String,
) : FirebaseFunctionCall<CCAlert>(
    FirebaseFunctionName.AddForecastAlert,
    CCAlert::class,
    mapOf(
        DAY to date.convertToDateOnly_yyyy_MM_dd(),
        LAT to coordinate.latitude,
        LON to coordinate.longitude,
        LOCATION_NAME to locationName,
    ),
)
