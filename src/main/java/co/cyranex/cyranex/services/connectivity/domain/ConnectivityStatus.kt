/*
 * Classifies connectivity into four states, each with an analytics string; isOnline holds only for
 * Online, and isStable holds for the settled states Online and Offline.
 */
package co.cyranex.cyranex.services.connectivity.domain

enum class ConnectivityStatus {
    Online,

    TryingToConnect,

    Offline,

    Unstable;

    val analyticsValue get() = when (this) {
        Online -> "Online"
        Offline -> "Offline"
        TryingToConnect -> "TryingToConnect"
        Unstable -> "Unstable"
    }

    val isOnline
        get() = when (this) {
            Online -> true
            Offline, TryingToConnect, Unstable -> false
        }

    val isStable
        get() = when (this) {
            Online, Offline -> true
            Unstable, TryingToConnect -> false
        }
}
