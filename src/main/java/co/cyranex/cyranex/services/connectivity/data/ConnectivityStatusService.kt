/*
 * Keeps one connectivity status for the app by combining the platform's network callbacks, the
 * results of network calls and a host lookup, and exposes it as a state flow. Each system network
 * event, and a failed call while Online, leads to evaluateConnectivityAndSetState. That method
 * waits a remote-config threshold, checks for an active Wi-Fi, cellular or Ethernet transport, and
 * when needed resolves a host before writing the new status. Every status write goes through
 * setCurrentConnectivityStatus, which sends change events and keeps the last stable status. System
 * callbacks arrive only between registerToNetworkConnectivityChanges and
 * unregisterToNetworkConnectivityChanges.
 */
package co.cyranex.cyranex.services.connectivity.data

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.CoroutineConflatedExecutor
import co.cyranex.cyranex.utils.MutableEventBus
import co.cyranex.cyranex.utils.send
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.differenceInMilliseconds
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.network.INetworkCallExecutor

import java.net.InetAddress
import java.util.ArrayList
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

private const val TAG = "ConnectivityStatusService"

/**
 * The transports that count as a network connection.
 */
private val CONNECTION_TRANSPORTS = listOf(
    NetworkCapabilities.TRANSPORT_WIFI,
    NetworkCapabilities.TRANSPORT_CELLULAR,
    NetworkCapabilities.TRANSPORT_ETHERNET
)

// Using connectivity and internet is not enough when dealing with different low quality internet scenarios.
// We first try to validate the connectivity using the connectivityManager and then resolving the google.com host.
// During the connectivity or internet testing the network state might change due to some latency.
// Only after the test is finished we emit the new state.
class ConnectivityStatusService(
    private val appContextProvider: IAppContextProvider,
    private val appScopeProvider: IAppScopeProvider,
    private val networkCallExecutor: INetworkCallExecutor,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default) : IConnectivityStatusService {

    // Shared by refreshConnectivityState and evaluateConnectivityAndSetState, which both wrap
    // their work in the same conflate call.
    private val connectivityStatusCoroutineConflatedExecutor = CoroutineConflatedExecutor()
    // Starts as Online, so collectors see Online until an evaluation finds otherwise;
    // lastIsNetworkConnectedState and lastStableConnectivityStatus start from the same assumption.
    private val mutableConnectivityState = MutableStateFlow(ConnectivityStatus.Online)
    // Receives Unit only on a change into a status whose isOnline is true, never when the same
    // status is written again.
    private val onChangeToOnlineConnectivityMutableEventBus = MutableEventBus<Unit>()
    // Gets each distinct status change and feeds the analytics collector started in init.
    private val onConnectivityChangedEventBus = MutableEventBus<ConnectivityStatus>()
    // Keeps its disconnection dates across evaluations, so instability is judged over time and not
    // from a single drop.
    private val unstableConnectivityStateChecker = UnstableConnectivityStateChecker()

    // Last result of isConnectedToNetwork. It is written both by logDeviceNetworkChangedIfNeeded
    // and by the delayed evaluation, and a device change is tracked only when a fresh check
    // differs from it.
    internal var lastIsNetworkConnectedState: Boolean = true
    // Takes only statuses whose isStable is true. While it holds Offline,
    // getIsOfflineOrUnstableState returns Offline and never Unstable.
    private var lastStableConnectivityStatus = ConnectivityStatus.Online
    private val connectivityManager: ConnectivityManager by lazy { getSystemConnectivityManager() }
    // Register and unregister must get the same callback instance, and the lazy val always
    // supplies the one object.
    private val networkCallback: ConnectivityManager.NetworkCallback by lazy { createNetworkCallback() }

    override val connectivityState: StateFlow<ConnectivityStatus> = mutableConnectivityState
    override val onChangeToOnlineConnectivityEventBus: SharedFlow<Unit> = onChangeToOnlineConnectivityMutableEventBus

    // Both the call listener and the analytics collector are active from construction, before any
    // network callback is registered.
    init {
        registerNetworkCallExecutor()
        reportAnalyticsForConnectivityStateChanges()
    }

    // Launches and returns at once. evaluateConnectivityAndSetState starts its own coroutine, so
    // the conflated block here finishes as soon as that evaluation is scheduled.
    override fun refreshConnectivityState(evenIfUnstable: Boolean) {
        appScopeProvider.appScope.launchAndForget(defaultDispatcher) {
            try {
                connectivityStatusCoroutineConflatedExecutor.conflate {
                    setTryingToConnectStatusIfNeeded(evenIfUnstable)
                    evaluateConnectivityAndSetState()
                }
            } catch (e: Throwable) {
                // Cancellation is not logged; any other failure is logged as a warning and leaves
                // the status as it was.
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed evaluate connectivity - $e")
                }
            }
        }
    }

    @VisibleForTesting
    internal fun setTryingToConnectStatusIfNeeded(evenIfUnstable: Boolean) {
        // Example: Offline becomes TryingToConnect for either flag value, Unstable becomes
        // TryingToConnect only when evenIfUnstable is true, and Online is never changed.
        val currentConnectivityStatus = getCurrentConnectivityStatus()

        if (currentConnectivityStatus == ConnectivityStatus.Online)
            return

        if (!evenIfUnstable && currentConnectivityStatus == ConnectivityStatus.Unstable)
            return

        setCurrentConnectivityStatus(ConnectivityStatus.TryingToConnect)
    }

    override fun registerToNetworkConnectivityChanges() {
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun unregisterToNetworkConnectivityChanges() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun getCurrentConnectivityStatus(): ConnectivityStatus {
        return connectivityState.value
    }

    @VisibleForTesting
    internal fun setCurrentConnectivityStatus(newConnectivityStatus: ConnectivityStatus) {
        val currentConnectivityStatus = getCurrentConnectivityStatus()

        // The old status is read before the write, so events go out only on a real change. Offline
        // to Online sends Online on the change bus and Unit on the online bus; Online to Online
        // sends nothing.
        mutableConnectivityState.value = newConnectivityStatus
        setLastStableConnectivityStatus(newConnectivityStatus)

        if (newConnectivityStatus != currentConnectivityStatus) {
            onConnectivityChangedEventBus.send(newConnectivityStatus)
            if (newConnectivityStatus.isOnline) {
                onChangeToOnlineConnectivityMutableEventBus.send(Unit)
            }
        }
    }

    private fun setLastStableConnectivityStatus(newConnectivityStatus: ConnectivityStatus) {
        if (newConnectivityStatus.isStable) {
            lastStableConnectivityStatus = newConnectivityStatus
        }
    }

    private fun registerNetworkCallExecutor() {
        // A successful call re-evaluates only from statuses other than Online and TryingToConnect,
        // such as Offline or Unstable.
        networkCallExecutor.addCompletionListener(object : INetworkCallExecutor.INetworkCallCompletionListener {
            override fun onSuccess() {
                val connectivityState = this@ConnectivityStatusService.getCurrentConnectivityStatus()
                if (connectivityState == ConnectivityStatus.Online || connectivityState == ConnectivityStatus.TryingToConnect)
                    return

                // We refresh the connectivity state only if there wasn't a connectivity state refresh in place.
                this@ConnectivityStatusService.refreshConnectivityState()
            }

            // A failed call while Online starts a delayed re-evaluation; failures in any other
            // status are ignored here.
            override fun onError(throwable: Throwable) {
                val connectivityState = this@ConnectivityStatusService.getCurrentConnectivityStatus()
                if (connectivityState == ConnectivityStatus.Online) {
                    this@ConnectivityStatusService.evaluateConnectivityAndSetState()
                }
            }
        })
    }

    private fun reportAnalyticsForConnectivityStateChanges() {
        // Each distinct change is tracked with the status's analytics value and the current
        // threshold in milliseconds, narrowed to Int.
        appScopeProvider.appScope.launchAndForget {
            try {
                onConnectivityChangedEventBus.collect { connectivityStatus ->
                    with(Tracked) {
                        Tracked.Offline.Events.AppNetworkChanged().status(connectivityStatus.analyticsValue)
                            .threshold(RemoteConfigManager.config.connectionStateChangeThresholdMs.toInt())
                    }.track()
                }
            } catch (e: Throwable) {
                // The catch sits outside collect, so after any error collection stops and later
                // changes are not tracked.
                LoggerFactory.get.error(TAG, "Error while trying to report connectivity state change analytics - $e")
            }
        }
    }

    private fun getSystemConnectivityManager(): ConnectivityManager {
        return ContextCompat.getSystemService(appContextProvider.appContext, ConnectivityManager::class.java) as ConnectivityManager
    }

    // Every event, whatever its arguments, takes the same path, and the state is then read again
    // from the connectivity manager.
    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            doOnNetworkStateChange()
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            doOnNetworkStateChange()
        }

        override fun onLost(network: Network) {
            doOnNetworkStateChange()
        }

        override fun onUnavailable() {
            doOnNetworkStateChange()
        }

        override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities) {

            doOnNetworkStateChange()
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            doOnNetworkStateChange()
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            doOnNetworkStateChange()
        }
    }

    // Logging runs synchronously first, so the device change is tracked on the callback thread
    // before the delayed evaluation runs.
    private fun doOnNetworkStateChange() {
        logDeviceNetworkChangedIfNeeded()

        evaluateConnectivityAndSetState()
    }

    @VisibleForTesting
    internal fun evaluateConnectivityAndSetState() {
        val currentConnectivityStatus = getCurrentConnectivityStatus()
        if (currentConnectivityStatus == ConnectivityStatus.Unstable)
            return

        // The evaluation runs in background after a delay, so the event date is taken before the evaluation starts.
        val eventDate = SystemDate.now()
        appScopeProvider.appScope.launchAndForget(defaultDispatcher) {
            try {
                connectivityStatusCoroutineConflatedExecutor.conflate {
                    // Wait before evaluating, so rapid connectivity state changes get conflated into a single evaluation.
                    delay(RemoteConfigManager.config.connectionStateChangeThresholdMs)

                    // Example: Offline and Wi-Fi comes back. The first pass finds a network and a
                    // status that is not Online, sets TryingToConnect and schedules again. After a
                    // second wait the second pass resolves the host and sets Online, or Offline or
                    // Unstable if that fails. With a network and an Online status nothing changes.
                    lastIsNetworkConnectedState = isConnectedToNetwork()
                    if (!lastIsNetworkConnectedState) {
                        val newClientConnectivityStatus = getIsOfflineOrUnstableState(eventDate)
                        setCurrentConnectivityStatus(newClientConnectivityStatus)
                    } else if (currentConnectivityStatus == ConnectivityStatus.TryingToConnect) {
                        val newClientConnectivityStatus = if (isConnectedToInternet()) ConnectivityStatus.Online else getIsOfflineOrUnstableState(eventDate)
                        setCurrentConnectivityStatus(newClientConnectivityStatus)
                    } else if (currentConnectivityStatus != ConnectivityStatus.Online) {
                        setCurrentConnectivityStatus(ConnectivityStatus.TryingToConnect)
                        evaluateConnectivityAndSetState()
                    }
                }
            } catch (e: Throwable) {
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed evaluate connectivity - $e")
                }
            }
        }
    }

    // Only a flip of the transport check is tracked; for example true to false tracks Offline
    // once, and repeated callbacks with no network track nothing more.
    private fun logDeviceNetworkChangedIfNeeded() {
        val isConnectedToNetwork = isConnectedToNetwork()
        if (lastIsNetworkConnectedState == isConnectedToNetwork)
            return

        lastIsNetworkConnectedState = isConnectedToNetwork

        with(Tracked) { Tracked.Offline.Events.DeviceNetworkChanged().status(if (isConnectedToNetwork) "Online" else "Offline") }.track()
    }

    @VisibleForTesting
    internal fun getIsOfflineOrUnstableState(eventDate: Date): ConnectivityStatus {
        if (lastStableConnectivityStatus == ConnectivityStatus.Offline)
            return ConnectivityStatus.Offline

        return if (unstableConnectivityStateChecker.isConnectivityUnstable(eventDate))
            ConnectivityStatus.Unstable
        else
            ConnectivityStatus.Offline
    }

    @VisibleForTesting
    internal fun isConnectedToNetwork(): Boolean {
        // No capabilities for the active network counts as not connected.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false

        // Only Wi-Fi, cellular or Ethernet count; a network with none of these transports returns
        // false.
        return CONNECTION_TRANSPORTS.any { capabilities.hasTransport(it) }
    }

    @VisibleForTesting
    internal fun isConnectedToInternet(): Boolean {
        return try {
            // Success of a blocking name lookup counts as internet access; any exception,
            // including an unknown host, counts as no internet.
            InetAddress.getByName("google.com")
            true
        } catch (e: Exception) {
            false
        }
    }

    // Counts disconnections inside a sliding time window held in one list.
    class UnstableConnectivityStateChecker {
        private val disconnectionsTimes = ArrayList<Date>()

        fun isConnectivityUnstable(date: Date): Boolean {
            // The new date is added before pruning, so it counts toward the threshold itself.
            disconnectionsTimes.add(date)

            // Remove all previous disconnection times that are out of the interval time to count.
            disconnectionsTimes.removeAll { (date.differenceInMilliseconds(it)) > RemoteConfigManager.config.unstableConnectionStateChangeIntervalThresholdMs }

            // True once the dates still within the interval reach the configured count.
            return disconnectionsTimes.size >= RemoteConfigManager.config.unstableConnectionStateChangeCountThreshold
        }
    }
}
