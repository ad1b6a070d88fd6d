/*
 * Decides whether the error screen should show. When online it emits a single false; otherwise it
 * emits the negation of each offline-data value, so offline with data gives false.
 */
package co.cyranex.cyranex.features.connectivityError.ui

import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal fun shouldShowConnectivityErrorScreen(
    currentStatus: ConnectivityStatus,
    isThereDataForOfflineFlow: Flow<Boolean>
): Flow<Boolean> {
    return if (currentStatus.isOnline) flowOf(false) else
        isThereDataForOfflineFlow.map { isThereDataForOffline -> !isThereDataForOffline }
}
