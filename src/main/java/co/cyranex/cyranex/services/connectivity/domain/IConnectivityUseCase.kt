/*
 * Domain-side connectivity contract that matches IConnectivityStatusService member for member;
 * ConnectivityUseCase implements it by delegating to that service.
 */
package co.cyranex.cyranex.services.connectivity.domain

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IConnectivityUseCase {

    val connectivityState: StateFlow<ConnectivityStatus>

    val onChangeToOnlineConnectivityEventBus: SharedFlow<Unit>

    fun refreshConnectivityState(evenIfUnstable: Boolean = false)

    fun registerToNetworkConnectivityChanges()

    fun unregisterToNetworkConnectivityChanges()
}
