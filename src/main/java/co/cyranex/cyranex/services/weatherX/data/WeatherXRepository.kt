/*
 * Keeps each creator's follow state as a StateFlow in a mutex-guarded map and sends follow, view,
 * share, install and web-user events to weatherXApi on the app scope. A follow or unfollow request
 * runs inside the queue executor. It first makes sure the creator has a flow, then changes the
 * flow value before the backend call and puts the old value back if that call throws. Every caller
 * asking about the same creator gets the same flow instance, so collectors see local changes at
 * once, and several creators can be combined into one map flow. The fire-and-forget calls never
 * reach the caller with an error: cancellation ends them quietly, and other failures are logged as
 * warnings.
 */
package co.cyranex.cyranex.services.weatherX.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXRepository
import co.cyranex.cyranex.utils.CoroutineQueueExecutor
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class WeatherXRepository(
    private val appScopeProvider: IAppScopeProvider,
    private val weatherXApi: IWeatherXApi
) : IWeatherXRepository {

    /**
     * Guards every read and write of the creator map. A kotlinx Mutex is not reentrant, so code
     * already holding it must not call a method that locks it again.
     */
    private val isFollowingCreatorMutex by lazy { Mutex() }

    /**
     * Every follow and unfollow change runs inside this executor's enqueue block rather than
     * directly in its launched coroutine.
     */
    private val followCreatorCoroutineQueueExecutor = CoroutineQueueExecutor()

    /**
     * Holds one flow per creator id, created on first request and never removed here, so all
     * callers share one instance per creator.
     */
    private val creatorIdToIsFollowingCreatorFlowMap by lazy {
        mutableMapOf<String, MutableStateFlow<Boolean>>()
    }

    override fun followCreator(creatorId: String) {
        followCreator(
            creatorId = creatorId,
            shouldFollow = true
        )
    }

    override fun unfollowCreator(creatorId: String) {
        followCreator(
            creatorId = creatorId,
            shouldFollow = false
        )
    }

    override suspend fun getIsFollowingCreatorFlow(
        creatorId: String,
        initialIsFollowing: Boolean
    ): StateFlow<Boolean> {
        // Only the lookup is locked. The elvis fallback runs after the lock is released, because
        // setIsFollowingCreator takes the same non-reentrant mutex. A missing creator gets a new
        // flow seeded with initialIsFollowing and no backend call. For an existing creator the
        // stored flow is returned, and initialIsFollowing is ignored.
        return isFollowingCreatorMutex.withLock {
            creatorIdToIsFollowingCreatorFlowMap[creatorId]
        } ?: setIsFollowingCreator(
            creatorId = creatorId,
            isFollowing = initialIsFollowing
        )
    }

    /**
     * Builds the map one creator at a time. The seed flow holds the empty map, and each entry
     * combines the accumulated flow with that creator's flow and adds its pair. For {a=true,
     * b=false}, step one yields {a=true} and step two yields {a=true, b=false}. Each step starts
     * at the empty map until it has a subscriber, and an error turns it into the empty map. An
     * empty input returns the seed itself.
     */
    override suspend fun getIsFollowingCreatorsFlow(
        initialCreatorIdsIsFollowing: Map<String, Boolean>
    ): StateFlow<Map<String, Boolean>> =
        initialCreatorIdsIsFollowing
            .entries.fold<Map.Entry<String, Boolean>, StateFlow<Map<String, Boolean>>>(
                MutableStateFlow(emptyMap())
            ) { isFollowingCreatorsFlow, entry ->
                isFollowingCreatorsFlow
                    .combine(
                        flow = getIsFollowingCreatorFlow(
                            creatorId = entry.key,
                            initialIsFollowing = entry.value
                        ),
                        transform = { isFollowingCreators, isFollowing ->
                            isFollowingCreators + (entry.key to isFollowing)
                        }
                    )
                    .catch { emit(emptyMap()) }
                    .stateIn(
                        scope = appScopeProvider.appScope,
                        // This will cancel getting updates about isFollowing when no one
                        // requires these updates
                        started = SharingStarted.WhileSubscribed(),
                        initialValue = emptyMap()
                    )
            }

    /**
     * Returns at once after launching on the app scope. A failed call is only logged and never
     * reaches the caller.
     */
    override fun reportViewed(reportId: String, creatorId: String) {
        appScopeProvider
            .appScope
            .launchAndForget {
                try {
                    weatherXApi.reportViewed(
                        reportId = reportId,
                        creatorId = creatorId
                    )
                } catch (error: Throwable) {
                    // Cancellation is not treated as a failure, so it returns before logging.
                    if (error.isCoroutineCancellationException()) return@launchAndForget

                    LoggerFactory
                        .get
                        .warning(
                            tag = "WeatherXRepository",
                            message = "Failed to send report view for " +
                                "reportId [$reportId] and creatorId = [$creatorId] - $error"
                        )
                }
            }
    }

    /**
     * Same launch-and-log pattern as reportViewed, with the share channel added to the call and to
     * the message.
     */
    override fun reportShared(reportId: String, creatorId: String, channel: String) {
        appScopeProvider
            .appScope
            .launchAndForget {

                try {
                    weatherXApi.reportShared(
                        reportId = reportId,
                        creatorId = creatorId,
                        channel = channel
                    )
                } catch (error: Throwable) {
                    if (error.isCoroutineCancellationException()) return@launchAndForget

                    LoggerFactory
                        .get
                        .warning(
                            tag = "WeatherXRepository",
                            message = "Failed to send report share for " +
                                "reportId [$reportId], creatorId = [$creatorId] " +
                                "and channel [$channel] - $error"
                        )
                }
            }
    }

    override fun appInstalled(
        creatorId: String,
        deferredInstallationScheme: String?
    ) {
        appScopeProvider
            .appScope
            .launchAndForget {

                try {
                    // A null scheme is sent as an empty string, while the log message below prints
                    // the original nullable value.
                    weatherXApi.appInstalled(
                        creatorId = creatorId,
                        deferredInstallationScheme = deferredInstallationScheme.orEmpty()
                    )
                } catch (error: Throwable) {
                    if (error.isCoroutineCancellationException()) return@launchAndForget

                    LoggerFactory
                        .get
                        .warning(
                            tag = "WeatherXRepository",
                            message = "Failed to report app installation for " +
                                "creatorId = [$creatorId] and " +
                                "deferred installation scheme [$deferredInstallationScheme] - $error"
                        )
                }
            }
    }

    override fun connectWebToAppUser(webUserId: String) {
        appScopeProvider
            .appScope
            .launchAndForget {

                try {
                    // Failures here are logged with the webUserId and go no further.
                    weatherXApi.connectWebToAppUser(webUserId)
                } catch (error: Throwable) {
                    if (error.isCoroutineCancellationException()) return@launchAndForget

                    LoggerFactory
                        .get
                        .warning(
                            tag = "WeatherXRepository",
                            message = "Failed to connect web user for " +
                                "webUserId = [$webUserId] - $error"
                        )
                }
            }
    }

    /**
     * Launched on the app scope, so the caller neither waits nor sees errors. Any error escaping
     * the enqueue, including a backend error rethrown after rollback, is logged with "follow" or
     * "unfollow" in the message.
     */
    private fun followCreator(creatorId: String, shouldFollow: Boolean) {
        appScopeProvider
            .appScope
            .launchAndForget {

                try {
                    followCreatorCoroutineQueueExecutor.enqueue {
                        // A creator not seen yet (followed from a link) gets its flow first, so
                        // that the change below reaches the backend.
                        getIsFollowingCreatorFlow(creatorId, initialIsFollowing = !shouldFollow)
                        // The flow exists by now, so this takes the update path. For example,
                        // unfollowing an unseen creator seeds the flow with true above, then sets
                        // it to false here and calls weatherXApi.unfollow.
                        setIsFollowingCreator(
                            creatorId = creatorId,
                            isFollowing = shouldFollow
                        )
                    }
                } catch (error: Throwable) {
                    if (error.isCoroutineCancellationException()) return@launchAndForget

                    val followOrUnfollow = if (shouldFollow) "follow" else "unfollow"

                    LoggerFactory
                        .get
                        .warning(
                            tag = "WeatherXRepository",
                            message = "Failed to $followOrUnfollow creator " +
                                "[$creatorId] - $error"
                        )
                }
            }
    }

    /**
     * Holds the mutex for the whole update, including the backend call, so map lookups and other
     * updates wait while the request runs. Both branches return the creator's flow.
     */
    private suspend fun setIsFollowingCreator(
        creatorId: String,
        isFollowing: Boolean
    ) = isFollowingCreatorMutex.withLock {

        val isFollowingFlow = creatorIdToIsFollowingCreatorFlowMap[creatorId]

        // On first sighting, the flow is seeded with the given value and no backend call is made.
        // This is how getIsFollowingCreatorFlow registers a creator.
        if (isFollowingFlow == null) {
            val newIsFollowingFlow = MutableStateFlow(value = isFollowing)
            creatorIdToIsFollowingCreatorFlowMap[creatorId] = newIsFollowingFlow
            return@withLock newIsFollowingFlow
        }

        // The local value changes before the backend call and is restored if that call throws.
        val previousIsFollowing = isFollowingFlow.value
        isFollowingFlow.value = isFollowing

        try {
            updateBackend(
                isFollowing = isFollowing,
                creatorId = creatorId
            )
        } catch (error: Throwable) {
            // Restores the prior value on any throwable, cancellation included, and rethrows so
            // followCreator can log the failure.
            isFollowingFlow.value = previousIsFollowing
            throw error
        }

        return@withLock isFollowingFlow
    }

    private suspend fun updateBackend(isFollowing: Boolean, creatorId: String) {
        // True calls weatherXApi.follow and false calls weatherXApi.unfollow. Errors propagate to
        // setIsFollowingCreator, which rolls back the value.
        if (isFollowing) {
            weatherXApi.follow(
                creatorId = creatorId
            )
        } else {
            weatherXApi.unfollow(
                creatorId = creatorId
            )
        }
    }
}
