/*
 * Companion holds a single TimeZoneApi on the shared network call executor.
 */
package co.cyranex.api.timeZoneDbApi.timeZone

import co.cyranex.network.NetworkCallExecutorFactory

internal class TimeZoneApiFactory {
    companion object {

        val get: ITimeZoneApi = TimeZoneApi(NetworkCallExecutorFactory.get)
    }
}
