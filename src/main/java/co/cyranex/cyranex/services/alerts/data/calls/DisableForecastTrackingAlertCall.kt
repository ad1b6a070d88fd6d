/*
 * Builds the DisableForecastAlert request with the same day, lat and lon entries as the add call
 * but no location name, and types its result as Unit. Unlike in the add call, the date and
 * coordinate stay readable as properties after construction.
 */
package co.cyranex.cyranex.services.alerts.data.calls

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName
import co.cyranex.cyranex.utils.convertToDateOnly_yyyy_MM_dd
import co.cyranex.core.common.Coordinate
import java.util.Date

private const val DAY = "day"
private const val LAT = "lat"
private const val LON = "lon"

class DisableForecastTrackingAlertCall(
        val date: Date,
        val coordinate: Coordinate,
) : FirebaseFunctionCall<Unit>(
        FirebaseFunctionName.DisableForecastAlert,
        Unit::class,
        mapOf(
                DAY to date.convertToDateOnly_yyyy_MM_dd(),
                LAT to coordinate.latitude,
                LON to coordinate.longitude,
        ),
)
