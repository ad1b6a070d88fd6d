package co.cyranex.cyranex.infra.app

/**
 * Holds the process's AppState, set by AppLifecycleObserver on start and stop.
 */
class AppStateProvider : IAppStateProvider {
    override var appState: AppState = AppState.DEFAULT
}
