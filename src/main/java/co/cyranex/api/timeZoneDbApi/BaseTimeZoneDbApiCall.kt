/*
 * Supplies the shared request setup for TimeZoneDB calls: HTTPS, the vip.timezonedb.com host, a
 * key parameter and JSON format.
 */
package co.cyranex.api.timeZoneDbApi

import co.cyranex.network.INetworkCall
import co.cyranex.network.abilities.HostAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.SchemeAbility

internal abstract class BaseTimeZoneDbApiCall: INetworkCall {

    private val baseAbilities = mutableListOf(
        SchemeAbility.https,
        HostAbility("vip.timezonedb.com"),
        ParameterAbility("key", "YOUR_TIMEZONEDB_API_KEY"),
        ParameterAbility("format", "json")
    )

    /**
     * Returns the same list, not a copy, so subclass init blocks append to it.
     */
    override val abilities: MutableList<INetworkCallAbility>
        get() = baseAbilities
}
