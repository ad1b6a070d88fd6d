/*
 * Exposes an AppState that implementers let callers both read and replace.
 */
package co.cyranex.cyranex.infra.app

interface IAppStateProvider {
    var appState: AppState
}
