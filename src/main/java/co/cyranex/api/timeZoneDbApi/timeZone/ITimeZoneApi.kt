/*
 * Contract for resolving the time zone at a geographic coordinate.
 */
package co.cyranex.api.timeZoneDbApi.timeZone

import co.cyranex.core.common.Coordinate
import co.cyranex.core.date.HYPTimeZone

internal interface ITimeZoneApi {

    suspend fun getTimeZone(coordinate: Coordinate): HYPTimeZone
}
