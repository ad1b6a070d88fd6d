/*
 * Contract for a connectivity source: a StateFlow with the current ConnectivityStatus, a Unit
 * SharedFlow for changes to online, and calls to refresh or to register and unregister for network
 * changes.
 */
package co.cyranex.cyranex.services.connectivity.data

import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IConnectivityStatusService {

    val connectivityState: StateFlow<ConnectivityStatus>

    /**
     * Emits only Unit, so a collector learns that a change to online happened and must read
     * connectivityState for the status itself.
     */
    val onChangeToOnlineConnectivityEventBus: SharedFlow<Unit>

    fun refreshConnectivityState(evenIfUnstable: Boolean = false)

    fun registerToNetworkConnectivityChanges()

    fun unregisterToNetworkConnectivityChanges()
}
