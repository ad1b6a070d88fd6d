/*
 * Builds the request that fetches notifications since a given date: a GET to the notifications
 * path with the date passed as the since parameter.
 */
package co.cyranex.api.internalBackendApi.notifications.getNotifications

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import java.util.Date

internal class GetNotificationsCall : BaseInternalBackendNetworkCall {
    constructor(
        since: Date
    ) {
        // The abilities list comes from the base class, and these three entries are added to
        // whatever it already holds.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/notifications/v1/notifications"),
                ParameterAbility("since", since)
            )
        )
    }
}
