/*
 * Implements IConnectivityUseCase by passing each member straight to an
 * IConnectivityStatusService, adding no logic, so domain callers get the service's flows and calls
 * unchanged.
 */
package co.cyranex.cyranex.services.connectivity.domain

import co.cyranex.cyranex.services.connectivity.data.IConnectivityStatusService
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ConnectivityUseCase(
    private val connectivityStatusService: IConnectivityStatusService
) : IConnectivityUseCase {
    /**
     * Both flows are read from the service once, at construction, and kept as the same objects.
     */
    override val connectivityState: StateFlow<ConnectivityStatus> = connectivityStatusService.connectivityState
    override val onChangeToOnlineConnectivityEventBus: SharedFlow<Unit> = connectivityStatusService.onChangeToOnlineConnectivityEventBus

    /**
     * An override cannot redeclare a default value, so a call through IConnectivityUseCase without
     * arguments gets false from that interface's declaration.
     */
    override fun refreshConnectivityState(evenIfUnstable: Boolean) =
        connectivityStatusService.refreshConnectivityState(evenIfUnstable)

    override fun registerToNetworkConnectivityChanges() =
        connectivityStatusService.registerToNetworkConnectivityChanges()

    override fun unregisterToNetworkConnectivityChanges() =
        connectivityStatusService.unregisterToNetworkConnectivityChanges()
}
