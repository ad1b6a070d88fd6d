/*
 * Builds the GET get-time-zone request that looks up a zone by position.
 */
package co.cyranex.api.timeZoneDbApi.timeZone

import co.cyranex.api.timeZoneDbApi.BaseTimeZoneDbApiCall
import co.cyranex.core.common.Coordinate
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

internal class TimeZoneCall(coordinate: Coordinate) : BaseTimeZoneDbApiCall() {

    /**
     * Runs after the base constructor fills the list, so these follow scheme, host, key and
     * format; lat and lng take the coordinate's values.
     */
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/v2.1/get-time-zone"),
                ParameterAbility("by", "position"),
                ParameterAbility("lat", coordinate.latitude),
                ParameterAbility("lng", coordinate.longitude),
            )
        )
    }
}
