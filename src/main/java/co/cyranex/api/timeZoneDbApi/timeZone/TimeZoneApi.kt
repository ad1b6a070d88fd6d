/*
 * Looks up the time zone for a coordinate via TimeZoneCall.
 */
package co.cyranex.api.timeZoneDbApi.timeZone

import co.cyranex.core.common.Coordinate
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.network.INetworkCallExecutor

internal class TimeZoneApi(private val networkCallExecutor: INetworkCallExecutor) :
    ITimeZoneApi {

    override suspend fun getTimeZone(coordinate: Coordinate): HYPTimeZone {
        // Uses plain execute, not the internal-backend variant, so host and path come entirely
        // from TimeZoneCall's abilities.
        return networkCallExecutor.execute(
            HYPTimeZone::class,
            TimeZoneCall(coordinate)
        )
    }
}
