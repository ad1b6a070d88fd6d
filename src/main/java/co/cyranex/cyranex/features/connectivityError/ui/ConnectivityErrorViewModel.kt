/*
 * Decides whether the connectivity error screen shows: never while online, and while offline
 * whenever the currently set offline-data flow emits false. Connectivity comes from the use case,
 * and callers swap the offline-data source through setIsThereDataForOffline. A change to either
 * input restarts the inner flow. refreshConnectivityState asks the use case to check again.
 */
package co.cyranex.cyranex.features.connectivityError.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

class ConnectivityErrorViewModel(
    private val connectivityUseCase: IConnectivityUseCase
) : ViewModel() {

    /**
     * Holds a flow, not a value, so setting it swaps the source; the false default means being
     * offline with no source set shows the error.
     */
    private val isThereDataForOfflineMutableFlow =
        MutableStateFlow<Flow<Boolean>>(flowOf(false))

    val connectivityState: StateFlow<ConnectivityStatus> = connectivityUseCase.connectivityState

    @OptIn(ExperimentalCoroutinesApi::class)
    val shouldShowConnectivityErrorScreen: Flow<Boolean> = combine(
        connectivityState,
        isThereDataForOfflineMutableFlow
    ) { connectivityState, isThereDataForOfflineFlow ->
        if (connectivityState.isOnline) flowOf(false)
        else isThereDataForOfflineFlow.map { isThereDataForOffline ->
            isThereDataForOffline.not()
        }
    }.transformLatest { flowWithLatestValueFromAllInputFlows ->
        emitAll(flowWithLatestValueFromAllInputFlows)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false
    )

    fun refreshConnectivityState() {
        connectivityUseCase.refreshConnectivityState(true)
    }

    fun setIsThereDataForOffline(isThereDataForOffline: Flow<Boolean>) {
        isThereDataForOfflineMutableFlow.value = isThereDataForOffline
    }
}
