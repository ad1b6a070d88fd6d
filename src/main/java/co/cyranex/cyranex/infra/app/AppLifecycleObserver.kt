/*
 * Keeps the shared app state and connectivity listening in step with the lifecycle: on start it
 * marks the app foreground, tracks events, refreshes connectivity and registers for changes; on
 * stop it marks background, tracks it and unregisters.
 */
package co.cyranex.cyranex.infra.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase

class AppLifecycleObserver(
    private val appStateProvider: IAppStateProvider,
    private val connectivityUseCase: IConnectivityUseCase
) : IAppLifecycleObserver {

    /**
     * Stays false until the first stop, so the first start tracks only ApplicationOpen; it is
     * never reset, so every later start also tracks ApplicationForeground.
     */
    private var wasInBackgroundBefore = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onForeground() {
        appStateProvider.appState = AppState.Foreground
        Tracked.Lifecycle.Events.ApplicationOpen().track()
        reportApplicationForegroundIfNeeded()
        // Connectivity is refreshed and then registered on each start, pairing with the unregister
        // done on each stop.
        connectivityUseCase.run {
            refreshConnectivityState()
            registerToNetworkConnectivityChanges()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onBackground() {
        // This is set here so the next start reports a return from background.
        wasInBackgroundBefore = true
        appStateProvider.appState = AppState.Background
        Tracked.Lifecycle.Events.ApplicationBackground().track()
        connectivityUseCase.unregisterToNetworkConnectivityChanges()
    }

    private fun reportApplicationForegroundIfNeeded() {
        if (wasInBackgroundBefore) {
            Tracked.Lifecycle.Events.ApplicationForeground().track()
        }
    }
}
